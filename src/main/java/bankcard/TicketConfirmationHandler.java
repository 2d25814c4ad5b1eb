/*
 * Success side of a card-binding ticket confirmation: once the ticket arrives, it builds a
 * localized success message with the card's last four digits and pushes a CONFIRMED status for the
 * entered card to the payment service's binding status subject, whose observers then see the
 * binding as done.
 */
package bankcard;

import app.payment2.BankCardPaymentService;
import io.reactivex.functions.Consumer;
import ru.rt.video.app.payment.api.data.BindBankCardState;
import ru.rt.video.app.payment.api.data.BindBankCardStatus;
import ru.rt.video.app.payment.api.data.InputCardData;

/** On a confirmed binding ticket, publishes the card as CONFIRMED with the linked message. */
public final class TicketConfirmationHandler implements Consumer<Object> {
    public final BankCardPaymentService interactor;
    public final String lastFourCardDigits;
    public final InputCardData cardData;

    public TicketConfirmationHandler(BankCardPaymentService interactor, String lastFourCardDigits, InputCardData cardData) {
        this.interactor = interactor;
        this.lastFourCardDigits = lastFourCardDigits;
        this.cardData = cardData;
    }

    @Override
    public void accept(Object ticket) {
        // The ticket value is ignored. Only the digits and card data captured at construction
        // shape the status.
        String message = interactor.resources.getString(ru.rt.video.app.tw.R.string.bank_card_binding_successful, lastFourCardDigits);
        interactor.bindStatusSubject.onNext(new BindBankCardStatus(cardData, BindBankCardState.CONFIRMED, message));
    }
}
