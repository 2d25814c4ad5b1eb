/*
 * Declares the calls a profile actions screen accepts, on top of navigation and analytics; each
 * StateStrategyType tells the view state whether a call is kept for views that attach later.
 */
package app.profile.view;

import app.mvp2.NavigationView;

import app.mvp.AnalyticsView;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ProfileActionsView extends MvpView, NavigationView, AnalyticsView {
    @StateStrategyType(SingleStateStrategy.class)
    void showAllActions();

    @StateStrategyType(SkipStrategy.class)
    void showError(String message);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showEditProfile();
}
