/*
 * Reports the outcome of a bank-card binding request to BankCardPaymentService's bindStatusSubject
 * as a BindBankCardStatus carrying the card data. A success response becomes STARTED and an error
 * becomes FAILED. The message text comes from the server or the error when present, and otherwise
 * from a string resource.
 */
package app.payment2;

import ru.rt.video.app.networkdata.data.push.DisplayData;
import ru.rt.video.app.networkdata.data.push.PushMessage;
import ru.rt.video.app.payment.api.data.AddBankCardResponse;
import ru.rt.video.app.payment.api.data.BindBankCardState;
import ru.rt.video.app.payment.api.data.BindBankCardStatus;
import ru.rt.video.app.payment.api.data.InputCardData;
import ru.rt.video.app.tw.R;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import io.reactivex.functions.Consumer;

/**
 * Type 0 reports a started card binding, any other type a failed one.
 */
public final class BindCardEventConsumer implements Consumer {
    public final InputCardData cardData;
    public final int type;
    /**
     * The service supplies resources, settings and the status subject. The constructor stores it
     * without a check, so the checkNotNullParameter calls inside accept are what reject a null
     * service.
     */
    public final BankCardPaymentService service;

    @Override
    public final void accept(Object object) {
        switch (this.type) {
            // Every type other than 0 lands here. The value must then be a Throwable, or the cast
            // throws a ClassCastException.
            default: {
                Throwable error = (Throwable)object;
                Intrinsics.checkNotNullParameter(service, "this$0");
                Intrinsics.checkNotNullParameter(cardData, "$cardData");
                // The error is logged first. Its message, or the bind_card_unknown_error string
                // when getMessage returns null, becomes the status text.
                Logger2.instance.e(error);
                String message = error.getMessage();
                if (message == null) {
                    message = service.resources.getString(R.string.bind_card_unknown_error);
                }
                String errorMessage = message;
                service.bindStatusSubject.onNext(new BindBankCardStatus(cardData, BindBankCardState.FAILED, errorMessage));
                return;
            }
            case 0: {
                AddBankCardResponse response = (AddBankCardResponse)object;
                Intrinsics.checkNotNullParameter(service, "this$0");
                Intrinsics.checkNotNullParameter(cardData, "$cardData");
                PushMessage pushMessage = response.getNotification();
                String message = null;
                // A notification is forwarded to settings even when it has no display part. For
                // example, a notification whose display is null still reaches onPushMessage, and
                // the status then uses the start_bank_card_binding string.
                if (pushMessage != null) {
                    service.settings.onPushMessage(pushMessage);
                    DisplayData displayData = pushMessage.getDisplay();
                    message = displayData != null ? displayData.getMessage() : null;
                }
                if (message == null) {
                    message = service.resources.getString(R.string.start_bank_card_binding);
                }
                String message2 = message;
                BindBankCardStatus bindBankCardStatus = new BindBankCardStatus(cardData, BindBankCardState.STARTED, message2);
                service.bindStatusSubject.onNext(bindBankCardStatus);
            }
        }
    }

    public BindCardEventConsumer(BankCardPaymentService bankCardPaymentService, InputCardData inputCardData, int type) {
        this.type = type;
        this.service = bankCardPaymentService;
        this.cardData = inputCardData;
    }


}
