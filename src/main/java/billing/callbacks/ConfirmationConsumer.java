/*
 * Handles the outcome of a confirmation step for BillingPresenter, with the mode chosen by which
 * constructor is called. The Boolean mode runs the given callback when the user confirmed and
 * otherwise calls showSubscriptionCancelled. The error mode marks the purchase completed and
 * passes the error and the same callback to handleError.
 */
package billing.callbacks;

import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;

public final class ConfirmationConsumer implements io.reactivex.functions.Consumer {
    public final int selector;
    public final BillingPresenter presenter;
    /**
     * Invoked only on a true confirmation in the Boolean mode; in the error mode it is handed on
     * to handleError instead.
     */
    public final kotlin.jvm.functions.Function0 doAfterConfirm;

    /**
     * Putting the presenter first selects the error mode (selector 1).
     */
    public ConfirmationConsumer(BillingPresenter billingPresenter, kotlin.jvm.functions.Function0 doAfterConfirm) {
        this.selector = 1;
        this.presenter = billingPresenter;
        this.doAfterConfirm = doAfterConfirm;
    }

    /**
     * Putting the callback first selects the Boolean mode (selector 0); the two constructors
     * differ only in argument order.
     */
    public ConfirmationConsumer(kotlin.jvm.functions.Function0 doAfterConfirm, BillingPresenter billingPresenter) {
        this.selector = 0;
        this.doAfterConfirm = doAfterConfirm;
        this.presenter = billingPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0: {
                kotlin.jvm.functions.Function0 function0 = this.doAfterConfirm;
                BillingPresenter billingPresenter = this.presenter;
                Boolean isConfirmed = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function0, "$doAfterConfirm");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingPresenter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isConfirmed, "isConfirmed");
                if (isConfirmed.booleanValue()) {
                    function0.invoke();
                } else {
                    billingPresenter.showSubscriptionCancelled();
                }
                return;
            }
            default: {
                BillingPresenter billingPresenter = this.presenter;
                kotlin.jvm.functions.Function0 function0 = this.doAfterConfirm;
                Throwable th = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingPresenter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function0, "$doAfterConfirm");
                // Marked completed before handleError, as in this package's other error consumers.
                billingPresenter.purchaseCompleted = true;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "exception");
                billingPresenter.handleError(th, function0);
                return;
            }
        }
    }
}
