/*
 * Holds the success and error steps of BankCardPaymentService's payment chains in one Function,
 * with the step fixed by the type passed at construction. Every branch returns a Single, so the
 * mapper fits flatMap or error-resume operators. Success paths confirm a ticket or pass a response
 * on, and failure paths become Single.error. Refill confirmations are followed by
 * TicketEventConsumer of type 3, which raises the binding flag. Purchase confirmations are
 * followed by type 2, which forwards the notification and posts the pending action.
 */
package app.payment2;

import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleJust;

import ru.rt.video.app.networkdata.data.BuyContentResponse;
import ru.rt.video.app.networkdata.data.ConfirmTicketEmptyBody;
import ru.rt.video.app.networkdata.data.push.DisplayData;
import ru.rt.video.app.networkdata.data.push.PushMessage;
import ru.rt.video.app.payment.api.api.IPaymentsApi;
import ru.rt.video.app.payment.api.data.AccountRefillResponse;
import ru.rt.video.app.payment.api.data.CreatePaymentResponse;
import ru.rt.video.app.tw.R;

import kotlin.jvm.internal.Intrinsics;

import app.cache.ResponseMapper;
import app.error.ApiFailureException;

import io.reactivex.Single;

import kotlin.Pair;

import io.reactivex.functions.Function;

import kotlin.collections.ArraysKt;

/**
 * Function bodies of BankCardPaymentService, selected by type.
 */
public final class PaymentFlowMapper implements Function {
    /**
     * Cases 0 to 5 are handled explicitly; any other value falls into the default branch, which
     * behaves like case 5.
     */
    public final int type;
    public final BankCardPaymentService service;

    @Override
    public final Object apply(Object object) {
        switch (this.type) {
            // Same as case 5: the throwable is translated by the service's mapPurchaseError and
            // re-emitted as an error.
            default: {
                Throwable throwable = (Throwable)object;
                Intrinsics.checkNotNullParameter(service, "this$0");
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                return Single.error(service.mapPurchaseError(throwable));
            }
            case 0: {
                Pair pair = (Pair)object;
                Intrinsics.checkNotNullParameter(service, "this$0");
                Intrinsics.checkNotNullParameter(pair, "$dstr$paymentResponse$accountRefillResponse");
                CreatePaymentResponse paymentResponse = (CreatePaymentResponse)pair.component1();
                AccountRefillResponse accountRefillResponse = (AccountRefillResponse)pair.component2();
                // Success needs reqStatus 0 and a payStatus of 1 or 3. For example, reqStatus 0
                // with payStatus 2, or reqStatus 1 with payStatus 1, falls through to the error
                // below.
                if (paymentResponse.getReqStatus() == 0 && ArraysKt.contains(new Integer[]{1, 3}, paymentResponse.getPayStatus())) {
                    // The ticket to confirm comes from the refill response, not the payment
                    // response. TicketEventConsumer type 3 takes its default branch and raises the
                    // binding flag unless the ticket status is ERROR or REJECTED.
                    Single checkTicketEvent = service.paymentsApi.confirmTicket(accountRefillResponse.getTicketId(), new ConfirmTicketEmptyBody());
                    TicketEventConsumer eventConsumer = new TicketEventConsumer(service, 3);
                    return new SingleDoOnSuccess<>(checkTicketEvent, eventConsumer);
                }
                String errorMessage = service.getPaymentErrorMessage(paymentResponse);
                // The text from getPaymentErrorMessage is wrapped as ApiFailureException, whereas
                // case 3 uses createGeneralError.
                return Single.error(new ApiFailureException(errorMessage));
            }
            case 1: {
                AccountRefillResponse accountRefillResponse = (AccountRefillResponse)object;
                Intrinsics.checkNotNullParameter(service, "this$0");
                Intrinsics.checkNotNullParameter(accountRefillResponse, "response");
                // A successful refill raises the binding flag and re-emits the same response
                // unchanged.
                if (accountRefillResponse.getSuccess()) {
                    service.bindingFlagSubject.onNext(Boolean.TRUE);
                    Single result = new SingleJust<>(accountRefillResponse);
                    return result;
                }
                // The failure text prefers the notification's display message and otherwise uses
                // error_during_account_refilling.
                PushMessage pushMessage = accountRefillResponse.getNotification();
                String message = null;
                if (pushMessage != null) {
                    DisplayData displayData = pushMessage.getDisplay();
                    message = displayData != null ? displayData.getMessage() : null;
                }
                if (message == null) {
                    message = service.resources.getString(R.string.error_during_account_refilling);
                }
                String errorMessage = message;
                return Single.error(new ApiFailureException(errorMessage));
            }
            case 2: {
                BuyContentResponse buyContentResponse = (BuyContentResponse)object;
                Intrinsics.checkNotNullParameter(service, "this$0");
                Intrinsics.checkNotNullParameter(buyContentResponse, "buyContentResponse");
                // Cases 2 and 4 are identical and leave validation of the purchase response to
                // checkBuyResponse.
                return service.checkBuyResponse(buyContentResponse);
            }
            case 3: {
                Pair pair = (Pair)object;
                Intrinsics.checkNotNullParameter(service, "this$0");
                Intrinsics.checkNotNullParameter(pair, "$dstr$paymentResponse$buyContentResponse");
                CreatePaymentResponse paymentResponse = (CreatePaymentResponse)pair.component1();
                BuyContentResponse buyContentResponse = (BuyContentResponse)pair.component2();
                if (paymentResponse.getReqStatus() == 0 && ArraysKt.contains(new Integer[]{1, 3}, paymentResponse.getPayStatus())) {
                    IPaymentsApi iPaymentsApi = service.paymentsApi;
                    String ticketId = buyContentResponse.getTicketId();
                    // The purchase response must carry a ticket id; a null id throws a
                    // NullPointerException here before any confirmation request is made.
                    Intrinsics.checkNotNull(ticketId);
                    Single confirmTicket = iPaymentsApi.confirmTicket(ticketId, new ConfirmTicketEmptyBody());
                    TicketEventConsumer eventConsumer = new TicketEventConsumer(service, 2);
                    SingleDoOnSuccess checkTicketEvent = new SingleDoOnSuccess<>(confirmTicket, eventConsumer);
                    ResponseMapper ticketIdMapper = ResponseMapper.TICKET_ID;
                    // After the confirmation consumer runs, ResponseMapper.TICKET_ID converts the
                    // ticket response, so the chain ends with the mapped value.
                    return new SingleMap<>(checkTicketEvent, ticketIdMapper);
                }
                String errorMessage = service.getPaymentErrorMessage(paymentResponse);
                return Single.error(service.createGeneralError(errorMessage));
            }
            case 4: {
                BuyContentResponse buyContentResponse = (BuyContentResponse)object;
                Intrinsics.checkNotNullParameter(service, "this$0");
                Intrinsics.checkNotNullParameter(buyContentResponse, "buyContentResponse");
                return service.checkBuyResponse(buyContentResponse);
            }
            case 5: {
                Throwable throwable = (Throwable)object;
                Intrinsics.checkNotNullParameter(service, "this$0");
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                return Single.error(service.mapPurchaseError(throwable));
            }
        }
    }

    /**
     * Neither argument is checked here; a null service is caught by the checkNotNullParameter
     * calls when apply runs.
     */
    public PaymentFlowMapper(BankCardPaymentService bankCardPaymentService, int type) {
        this.type = type;
        this.service = bankCardPaymentService;
    }
}
