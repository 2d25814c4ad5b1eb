/*
 * Declares a screen with two error calls: a toast that is never stored, and an error that is kept
 * under ERROR_TAG.
 */
package app.devices.view;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;
import app.mvp2.ScreenView;

import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ToastErrorView extends ProgressView, ScreenView, AnalyticsView {

    @StateStrategyType(SkipStrategy.class)
    void showErrorToast(String message);

    /**
     * Only the newest error stays queued, and it is replayed on each attach.
     */
    @StateStrategyType(tag = "ERROR_TAG", value = AddToEndSingleTagStrategy.class)
    void showError(String message);
}
