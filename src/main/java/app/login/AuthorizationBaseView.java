package app.login;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;

import app.mvp2.ScreenView;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view contract for authorization screens. Each method's strategy annotation decides whether
 * a call is kept for replay when a view attaches later.
 */
public interface AuthorizationBaseView extends ProgressView, ScreenView, AnalyticsView {
    /**
     * One-execution: the call is delivered once and is not replayed after the view re-attaches.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDeviceAddedStep();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void resetState();

    /**
     * Kept in the state queue, replacing any earlier call of the same method, so a recreated view
     * gets the latest title and description.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setTitleAndDescription(String str, String str2);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showCredentials(String str, String str2);
}
