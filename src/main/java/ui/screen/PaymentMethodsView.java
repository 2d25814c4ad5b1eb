/*
 * Declares the payment-method screen's view calls. All three use a one-execution strategy, so an
 * error, the method chooser or the add-account prompt reaches a view once and is not replayed
 * after it reattaches.
 */
package ui.screen;

import app.mvp2.NavigationView;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.PaymentMethodsResponse;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.Variant;

public interface PaymentMethodsView extends NavigationView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String message, boolean showAsDialog);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showChoicePaymentMethodFragment(PaymentMethodsResponse response, PurchaseOption serviceVariant, Variant premiumVariant);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showAddGoogleAccount();
}
