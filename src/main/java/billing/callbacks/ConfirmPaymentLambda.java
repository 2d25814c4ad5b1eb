/*
 * Zero-argument callback that confirms a pending purchase. When run, it flags the stored argument
 * map as confirmed. It then hands that map and the stored payment method to the presenter's
 * confirmation purchase, with a completion callback that does nothing.
 */
package billing.callbacks;

import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.PaymentMethod;

public final class ConfirmPaymentLambda extends Lambda implements Function0 {
    public final BillingPresenter this$0;
    public final PaymentMethod paymentMethod;
    public final Map<String, Object> updatedArgs;

    public ConfirmPaymentLambda(BillingPresenter billingPresenter, PaymentMethod paymentMethod, Map<String, Object> updatedArgs) {
        super(0);
        this.this$0 = billingPresenter;
        this.paymentMethod = paymentMethod;
        this.updatedArgs = updatedArgs;
    }

    @Override
    public Object invoke() {
        BillingPresenter billingPresenter = this.this$0;
        Map<String, Object> map = this.updatedArgs;
        // The flag goes into the held map itself, not a copy, so whoever built the map sees it
        // afterwards.
        map.put("is_confirmed", Boolean.TRUE);
        billingPresenter.purchaseWithConfirmation(paymentMethod, map, NoOpCallbackLambda.INSTANCE);
        return Unit.INSTANCE;
    }
}
