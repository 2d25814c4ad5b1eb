package app.errorview;

import app.mvp.AnalyticsView;
import app.ui.support.PlaybackErrorType;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * View of the general error screen: a main and an additional message with an image, a retry button
 * and closing.
 */
public interface ErrorView extends AnalyticsView {
    /** Shows the messages (either may be null) and the drawable resource imageResId. */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setupView(String mainMessage, String additionalMessage, int imageResId);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onRetryButtonClicked(PlaybackErrorType errorType);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeFragment();
}
