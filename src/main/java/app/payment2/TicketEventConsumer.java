/*
 * Runs side effects on BankCardPaymentService for ticket and ticket-id results, chosen by the type
 * fixed at construction. Types 0 and 1 post the ticket id to messageSubject wrapped in
 * ResultUtils. Type 2 forwards any notification and posts the ticket id as the pending action.
 * Every other type raises bindingFlagSubject unless the ticket failed.
 */
package app.payment2;

import ru.rt.video.app.networkdata.data.TicketResponse;
import ru.rt.video.app.networkdata.data.TicketStatus;
import ru.rt.video.app.networkdata.data.push.PushMessage;

import kotlin.jvm.internal.Intrinsics;

import core.ResultUtils;

import io.reactivex.functions.Consumer;

import kotlin.collections.ArraysKt;

/**
 * Consumer bodies of BankCardPaymentService, selected by type.
 */
public final class TicketEventConsumer implements Consumer {
    public final int type;
    public final BankCardPaymentService service;

    @Override
    public final void accept(Object object) {
        switch (this.type) {
            default: {
                TicketResponse response = (TicketResponse)object;
                Intrinsics.checkNotNullParameter(service, "this$0");
                // Only ERROR and REJECTED leave the flag unchanged; every other status sets it to
                // true.
                if (ArraysKt.contains(new TicketStatus[]{TicketStatus.ERROR, TicketStatus.REJECTED}, response.getStatus())) return;
                service.bindingFlagSubject.onNext(Boolean.TRUE);
                return;
            }
            case 0: {
                String ticketId = (String)object;
                Intrinsics.checkNotNullParameter(service, "this$0");
                service.messageSubject.onNext(new ResultUtils<>(ticketId));
                return;
            }
            case 1: {
                String ticketId = (String)object;
                Intrinsics.checkNotNullParameter(service, "this$0");
                // Unlike case 0, this rejects a null ticket id before it is wrapped in
                // ResultUtils.
                Intrinsics.checkNotNullParameter(ticketId, "ticketId");
                service.messageSubject.onNext(new ResultUtils<>(ticketId));
                return;
            }
            case 2: {
                TicketResponse response = (TicketResponse)object;
                Intrinsics.checkNotNullParameter(service, "this$0");
                PushMessage pushMessage = response.getNotification();
                if (pushMessage != null) {
                    // The notification reaches settings before the pending action is posted.
                    service.settings.onPushMessage(pushMessage);
                }
                service.postPendingAction(response.getTicketId());
                return;
            }
        }
    }

    public TicketEventConsumer(BankCardPaymentService bankCardPaymentService, int type) {
        this.type = type;
        this.service = bankCardPaymentService;
    }
}
