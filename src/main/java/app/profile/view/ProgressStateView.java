/*
 * Declares a view with a progress flag and error messages, plus navigation and analytics; the
 * latest progress state is kept for late views, errors are not.
 */
package app.profile.view;

import app.mvp2.NavigationView;

import app.mvp.AnalyticsView;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ProgressStateView extends MvpView, NavigationView, AnalyticsView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateProgressState(boolean inProgress);

    @StateStrategyType(SkipStrategy.class)
    void showError(String message);
}
