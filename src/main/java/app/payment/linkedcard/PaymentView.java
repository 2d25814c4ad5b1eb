/*
 * Payment screen view contract: besides progress, analytics and screen calls, it sets a dialog
 * title, whose latest value is kept for replay, and shows one-shot errors.
 */
package app.payment.linkedcard;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;

import app.mvp2.ScreenView;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface PaymentView extends ProgressView, AnalyticsView, ScreenView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateDialogTitle(String title);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void error(String message);
}
