/*
 * Declares what a presenter can tell the device actions screen beyond progress, screen and
 * analytics calls; each annotation picks how Moxy keeps that call for views that attach later.
 */
package app.devices.view;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;
import app.mvp2.ScreenView;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ActionsView extends ProgressView, ScreenView, AnalyticsView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void requestFocusOnActions();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String message);

    /**
     * Under SkipStrategy a toast is never stored, so it appears only on a view attached when it is
     * sent.
     */
    @StateStrategyType(SkipStrategy.class)
    void showErrorToast(String message);
}
