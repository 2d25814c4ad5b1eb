package billingactions;

import app.error.ApiErrorException;

import billing.BillingException;
import billing.BillingPurchase;
import billing.BillingResponseCode;
import billing.BillingResult;

import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.CancelSubscriptionResponse;
import ru.rt.video.app.networkdata.data.TicketResponse;
import ru.rt.video.app.networkdata.data.TicketStatus;

/**
 * Function bodies of BillingPresenter, selected by variant. Nothing here reports success unless
 * the backend did:
 * - 0 (checkPurchaseStatus): the answer to an unsubscribe or cancel request. A failed answer
 *   becomes ApiErrorException -4 with the notification's text; an answer to an unconfirmed
 *   request becomes NotificationException, so handleError shows the confirmation and its retry
 *   repeats the request confirmed; only a successful answer to a confirmed request passes on.
 *   This is ResultMapper case 3 for the cancel response, with checkPayment as is_confirmed.
 * - 1 (external billing): the ticket id and the store's purchase result. A store result other
 *   than OK with a purchase fails with its code (ERROR when OK carries no purchase); otherwise
 *   the ticket is confirmed with the backend (checkPayment passed as userInitiatedPurchase) and
 *   its answer goes through variant 2.
 * - 2: a ticket answer passes on only with status SUCCESSFUL; REJECTED, ERROR or no status fail
 *   with BillingException ERROR, which BuyContentConsumer reports and closes the screen on.
 */
public final class PurchaseStatusMapper implements Function {
    public final int variant;
    public final BillingPresenter presenter;
    public final boolean checkPayment;

    public PurchaseStatusMapper(BillingPresenter presenter, boolean checkPayment, int variant) {
        this.variant = variant;
        this.presenter = presenter;
        this.checkPayment = checkPayment;
    }

    @Override
    public final Object apply(Object obj) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        switch (this.variant) {
            case 0: {
                CancelSubscriptionResponse response = (CancelSubscriptionResponse) obj;
                Intrinsics.checkNotNullParameter(response, "response");
                if (!response.getSuccess()) {
                    return Single.error(new ApiErrorException(-4, presenter.getErrorMessage(response.getNotification()), null, 4));
                }
                if (this.checkPayment) {
                    return Single.just(response);
                }
                return Single.error(new BillingPresenter.NotificationException(response.getNotification()));
            }
            case 1: {
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(pair, "$dstr$ticketId$billingResult");
                String ticketId = (String) pair.component1();
                BillingResult billingResult = (BillingResult) pair.component2();
                BillingPurchase purchase = (BillingPurchase) billingResult.value;
                if (billingResult.billingResponse != BillingResponseCode.OK || purchase == null) {
                    BillingResponseCode code = billingResult.billingResponse == BillingResponseCode.OK
                            ? BillingResponseCode.ERROR : billingResult.billingResponse;
                    return Single.error(new BillingException(code));
                }
                return presenter.purchaseRepository.confirmPurchase(ticketId, purchase, this.checkPayment)
                        .flatMap(new PurchaseStatusMapper(presenter, this.checkPayment, 2));
            }
            default: {
                TicketResponse response = (TicketResponse) obj;
                Intrinsics.checkNotNullParameter(response, "ticketResponse");
                if (response.getStatus() == TicketStatus.SUCCESSFUL) {
                    return Single.just(response);
                }
                return Single.error(new BillingException(BillingResponseCode.ERROR));
            }
        }
    }
}
