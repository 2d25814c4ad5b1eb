package billing.callbacks;

import app.error.ApiErrorException;

import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;

import billing.BillingException;
import billing.BillingPurchase;
import billing.BillingResponseCode;
import billing.BillingResult;

import app.purchase2.PurchaseFlowException;

import repository.PurchaseRepository;

import ru.rt.video.app.networkdata.data.CancelSubscriptionResponse;
import ru.rt.video.app.networkdata.data.PurchaseAction;

/**
 * Selector 0 maps a cancel-subscription response. Any other value maps a (ticketId, billing
 * result) pair.
 */
public final class CancelSubscriptionMapper implements zk.f_2 {
    public final int selector;
    public final BillingPresenter presenter;
    public final boolean allowBillingUnavailable;

    public CancelSubscriptionMapper(BillingPresenter billingPresenter, boolean allowBillingUnavailable, int i) {
        this.selector = i;
        this.presenter = billingPresenter;
        this.allowBillingUnavailable = allowBillingUnavailable;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.selector;
        BillingPresenter billingPresenter = this.presenter;
        boolean allowBillingUnavailable = this.allowBillingUnavailable;
        vk.p_2 single;
        switch (i) {
            case 0:
                a8.e_2.k(billingPresenter, "this$0");
                CancelSubscriptionResponse cancelSubscriptionResponse = (CancelSubscriptionResponse) obj;
                a8.e_2.k(cancelSubscriptionResponse, "response");
                if (cancelSubscriptionResponse.getSuccess()) {
                    // A successful cancel passes through only when allowBillingUnavailable is set
                    // or the action is CANCEL_REQUEST. Otherwise it becomes a
                    // NotificationException carrying the server notification.
                    if (allowBillingUnavailable || billingPresenter.purchaseOption.getAction() == PurchaseAction.CANCEL_REQUEST) {
                        return new jl.p_2<>(cancelSubscriptionResponse);
                    }
                    single = vk.p_2.k(new BillingPresenter.NotificationException(cancelSubscriptionResponse.getNotification()));
                    return single;
                }
                // A failed cancel becomes an ApiErrorException with code -4 and the message taken
                // from the notification.
                single = vk.p_2.k(new ApiErrorException(-4, billingPresenter.getErrorMessage(cancelSubscriptionResponse.getNotification()), null, 4));
                return single;
            default:
                a8.e_2.k(billingPresenter, "this$0");
                yl.f_2 pair = (yl.f_2) obj;
                a8.e_2.k(pair, "$dstr$ticketId$result");
                String ticketId = (String) pair.a();
                BillingResult billingResult = (BillingResult) pair.b();
                BillingResponseCode billingResponse = billingResult.billingResponse;
                BillingPurchase billingPurchase = (BillingPurchase) billingResult.value;
                // Confirmation needs both OK and a purchase. OK with a null purchase falls through
                // and becomes BillingException(OK).
                if (billingResponse == BillingResponseCode.OK && billingPurchase != null) {
                    PurchaseRepository purchaseRepository = billingPresenter.purchaseInteractor;
                    a8.e_2.h(ticketId, "ticketId");
                    // The confirm call is subscribed on the work thread.
                    single = purchaseRepository.confirmPurchase(ticketId, billingPurchase, true).w(billingPresenter.schedulersProvider.workThread());
                } else if (billingResponse != BillingResponseCode.BILLING_UNAVAILABLE || allowBillingUnavailable) {
                    single = vk.p_2.k(new BillingException(billingResponse));
                } else {
                    single = vk.p_2.k(new PurchaseFlowException());
                }
                return single;
        }
    }
}
