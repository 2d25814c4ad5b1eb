/*
 * Error mapping for a card-binding ticket confirmation: any failure, whatever its cause, becomes a
 * BankCardValidationException. That exception carries a localized binding-error message with the
 * card's last four digits, so later error handling sees one message type.
 */
package billing;

import app.payment2.BankCardPaymentService;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/** A failed ticket confirmation ends the chain with the binding error for the card's last digits. */
public final class TicketConfirmationErrorHandler implements Function<Throwable, SingleSource<Object>> {
    public final BankCardPaymentService interactor;
    public final String lastFourCardDigits;

    public TicketConfirmationErrorHandler(BankCardPaymentService interactor, String lastFourCardDigits) {
        this.interactor = interactor;
        this.lastFourCardDigits = lastFourCardDigits;
    }

    @Override
    public SingleSource<Object> apply(Throwable error) {
        String message = interactor.resources.getString(ru.rt.video.app.tw.R.string.bank_card_binding_error, lastFourCardDigits);
        // The original throwable is dropped here.
        return Single.error(new errors.BankCardValidationException(message));
    }
}
