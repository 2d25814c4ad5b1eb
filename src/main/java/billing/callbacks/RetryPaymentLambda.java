/*
 * Zero-argument callback that re-checks a purchase's status through the held presenter, passing
 * true and a do-nothing completion callback.
 */
package billing.callbacks;

import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryPaymentLambda extends Lambda implements Function0 {
    /**
     * Presenter captured at construction; every invocation calls back into this same instance.
     */
    public final BillingPresenter $presenter;

    public RetryPaymentLambda(BillingPresenter billingPresenter) {
        super(0);
        this.$presenter = billingPresenter;
    }

    @Override
    public Object invoke() {
        this.$presenter.checkPurchaseStatus(true, NoOpCallbackLambda.INSTANCE);
        return Unit.INSTANCE;
    }
}
