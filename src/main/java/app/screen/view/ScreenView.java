/*
 * Declares the screen commands beyond progress and analytics. Error and close are one-execution,
 * so they are not replayed. The delete-button state is kept, so a view attached later receives
 * only the latest value.
 */
package app.screen.view;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ScreenView extends ProgressView, AnalyticsView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String message);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void close();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setDeleteButtonEnableState(boolean enabled);
}
