/*
 * Declares a screen whose only extra call is an error message, sent under SkipStrategy.
 */
package app.devices.view;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;
import app.mvp2.ScreenView;

import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ErrorMessageView extends ProgressView, ScreenView, AnalyticsView {

    @StateStrategyType(SkipStrategy.class)
    void showError(String message);
}
