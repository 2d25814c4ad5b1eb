/*
 * A Moxy view for a screen that can be closed or told to retry playback, plus the analytics calls
 * it inherits.
 */
package app.screen2;

import app.mvp.AnalyticsView;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ScreenView extends MvpView, AnalyticsView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void close();

    /**
     * SkipStrategy keeps no copy, so only views attached at the time of the call get a retry.
     */
    @StateStrategyType(SkipStrategy.class)
    void retryPlayback();
}
