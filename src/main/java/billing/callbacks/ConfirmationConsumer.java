package billing.callbacks;

import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;

/**
 * The constructor argument order selects the branch. (presenter, action) builds the error handler,
 * selector 1; (action, presenter) builds the confirmation handler, selector 0.
 */
public final class ConfirmationConsumer implements zk.d_2 {
    public final int selector;
    public final BillingPresenter presenter;
    public final jm.a_2 doAfterConfirm;

    public ConfirmationConsumer(BillingPresenter billingPresenter, jm.a_2 doAfterConfirm) {
        this.selector = 1;
        this.presenter = billingPresenter;
        this.doAfterConfirm = doAfterConfirm;
    }

    public ConfirmationConsumer(jm.a_2 doAfterConfirm, BillingPresenter billingPresenter) {
        this.selector = 0;
        this.doAfterConfirm = doAfterConfirm;
        this.presenter = billingPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0: {
                jm.a_2 function0 = this.doAfterConfirm;
                BillingPresenter billingPresenter = this.presenter;
                Boolean isConfirmed = (Boolean) obj;
                a8.e_2.k(function0, "$doAfterConfirm");
                a8.e_2.k(billingPresenter, "this$0");
                a8.e_2.h(isConfirmed, "isConfirmed");
                // A declined confirmation shows the subscription-cancelled message and never runs
                // doAfterConfirm.
                if (isConfirmed.booleanValue()) {
                    function0.invoke();
                } else {
                    billingPresenter.showSubscriptionCancelled();
                }
                return;
            }
            default: {
                BillingPresenter billingPresenter = this.presenter;
                jm.a_2 function0 = this.doAfterConfirm;
                Throwable th = (Throwable) obj;
                a8.e_2.k(billingPresenter, "this$0");
                a8.e_2.k(function0, "$doAfterConfirm");
                // On error, doAfterConfirm is handed to handleError, so that step may still run
                // from there.
                billingPresenter.purchaseCompleted = true;
                a8.e_2.h(th, "exception");
                billingPresenter.handleError(th, function0);
                return;
            }
        }
    }
}
