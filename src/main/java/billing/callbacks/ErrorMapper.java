/*
 * Sends an RxJava error to BillingPresenter.handlePurchaseError and returns that method's result
 * as the mapped value. Both branches of apply run the same code, so the selector does not change
 * the outcome.
 */
package billing.callbacks;

import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;

public final class ErrorMapper implements io.reactivex.functions.Function {
    public final int selector;
    public final BillingPresenter presenter;

    public ErrorMapper(BillingPresenter billingPresenter, int i) {
        this.selector = i;
        this.presenter = billingPresenter;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0: {
                BillingPresenter billingPresenter = this.presenter;
                Throwable th = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingPresenter, "this$0");
                // A null throwable makes this check throw before the presenter is reached.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "it");
                return billingPresenter.handlePurchaseError(th);
            }
            default: {
                BillingPresenter billingPresenter = this.presenter;
                Throwable th = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingPresenter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "it");
                return billingPresenter.handlePurchaseError(th);
            }
        }
    }
}
