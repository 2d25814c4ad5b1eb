package app.playererrorview;

import app.mvp.AnalyticsView;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * View of the player's error step: retry the playback or close the step.
 */
public interface PlayerError extends AnalyticsView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void retryPlayback();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void close();
}
