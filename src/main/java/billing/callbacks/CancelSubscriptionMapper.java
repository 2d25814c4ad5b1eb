/*
 * Turns intermediate results of BillingPresenter's purchase and cancellation flows into RxJava
 * Singles. Unsuccessful outcomes become error Singles, so the downstream error handler takes over.
 * Selector 0 checks a CancelSubscriptionResponse. Any other selector takes a pair of ticket id and
 * BillingResult, and either confirms the purchase through PurchaseRepository on the io scheduler
 * or fails. The allowBillingUnavailable flag loosens both branches.
 */
package billing.callbacks;

import app.error.ApiErrorException;

import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;

import billing.BillingException;
import billing.BillingPurchase;
import billing.BillingResponseCode;
import billing.BillingResult;

import app.purchase2.PurchaseFlowException;

import purchase.PurchaseRepository;

import ru.rt.video.app.networkdata.data.CancelSubscriptionResponse;
import ru.rt.video.app.networkdata.data.PurchaseAction;

public final class CancelSubscriptionMapper implements io.reactivex.functions.Function {
    public final int selector;
    public final BillingPresenter presenter;
    /**
     * When true, any successful cancel response passes through, and BILLING_UNAVAILABLE becomes a
     * BillingException rather than a PurchaseFlowException.
     */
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
        io.reactivex.Single single;
        switch (i) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingPresenter, "this$0");
                CancelSubscriptionResponse cancelSubscriptionResponse = (CancelSubscriptionResponse) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cancelSubscriptionResponse, "response");
                if (cancelSubscriptionResponse.getSuccess()) {
                    // A successful response is emitted unchanged only when the flag is set or the
                    // option's action is CANCEL_REQUEST. Otherwise the stream fails with a
                    // NotificationException carrying the response's notification.
                    if (allowBillingUnavailable || billingPresenter.purchaseOption.getAction() == PurchaseAction.CANCEL_REQUEST) {
                        return new io.reactivex.internal.operators.single.SingleJust<>(cancelSubscriptionResponse);
                    }
                    single = io.reactivex.Single.error(new BillingPresenter.NotificationException(cancelSubscriptionResponse.getNotification()));
                    return single;
                }
                // An unsuccessful response fails with an ApiErrorException whose message is taken
                // from the notification.
                single = io.reactivex.Single.error(new ApiErrorException(-4, billingPresenter.getErrorMessage(cancelSubscriptionResponse.getNotification()), null, 4));
                return single;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingPresenter, "this$0");
                kotlin.Pair pair = (kotlin.Pair) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pair, "$dstr$ticketId$result");
                String ticketId = (String) pair.component1();
                BillingResult billingResult = (BillingResult) pair.component2();
                BillingResponseCode billingResponse = billingResult.billingResponse;
                BillingPurchase billingPurchase = (BillingPurchase) billingResult.value;
                // Confirmation needs both an OK code and a non-null purchase. OK with a null value
                // falls through to the next test and fails as BillingException(OK).
                if (billingResponse == BillingResponseCode.OK && billingPurchase != null) {
                    PurchaseRepository purchaseRepository = billingPresenter.purchaseRepository;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ticketId, "ticketId");
                    single = purchaseRepository.confirmPurchase(ticketId, billingPurchase, true).subscribeOn(billingPresenter.rxSchedulers.io());
                } else if (billingResponse != BillingResponseCode.BILLING_UNAVAILABLE || allowBillingUnavailable) {
                    single = io.reactivex.Single.error(new BillingException(billingResponse));
                } else {
                    single = io.reactivex.Single.error(new PurchaseFlowException());
                }
                return single;
        }
    }
}
