/*
 * Declares the feedback screen's view contract: success and error message callbacks that reach
 * only views attached at call time and are never replayed.
 */
package app.feedback;

import app.mvp.AnalyticsView;

import app.mvp2.ScreenView;

import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface FeedbackView
        extends ScreenView, AnalyticsView {

    @StateStrategyType(value = SkipStrategy.class)
    void showSuccess(String message);

    @StateStrategyType(value = SkipStrategy.class)
    void showError(String message);
}
