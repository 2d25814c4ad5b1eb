/*
 * Declares a screen that shows progress, a one-time result and errors, with analytics; showResult
 * runs once, errors are not kept for later views.
 */
package app.profile.view;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ScreenView extends ProgressView, AnalyticsView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showResult();

    @StateStrategyType(SkipStrategy.class)
    void showError(String message);
}
