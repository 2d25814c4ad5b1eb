package app.mapper;

import app.util4.Empty;
import app.util4.Optional;
import app.util4.Some;
import io.reactivex.functions.Function;
import ru.rt.video.app.networkdata.data.BuyContentResponse;
import ru.rt.video.app.payment.api.data.BankCard;
import ru.rt.video.app.payment.api.data.DeleteBankCardResponse;
import ru.rt.video.app.payment.api.data.GetBankCardsResponse;

/**
 * Payment responses turned into what the payment flow goes on with; kind picks the mapping.
 */
public final class PaymentResponseMapper implements Function<Object, Object> {
    /** A card removal: whether the backend removed it. */
    public static final PaymentResponseMapper DELETE_RESULT_MAPPER = new PaymentResponseMapper(0);
    /** An accepted purchase with a linked card: the ticket to follow it by ("" without one). */
    public static final PaymentResponseMapper BANK_CARD_MAPPER = new PaymentResponseMapper(1);
    /** The linked cards: the default one, else the first, else none. */
    public static final PaymentResponseMapper CARD_LIST_MAPPER = new PaymentResponseMapper(2);

    public final int kind;

    public PaymentResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 0:
                return ((DeleteBankCardResponse) value).getSuccess();
            case 1: {
                String ticketId = ((BuyContentResponse) value).getTicketId();
                return ticketId == null ? "" : ticketId;
            }
            default: {
                BankCard chosen = null;
                for (BankCard card : ((GetBankCardsResponse) value).getSafeItems()) {
                    if (card.isDefault()) {
                        chosen = card;
                        break;
                    }
                    if (chosen == null) {
                        chosen = card;
                    }
                }
                Optional<BankCard> result = chosen == null ? (Optional<BankCard>) (Optional) Empty.INSTANCE : new Some<>(chosen);
                return result;
            }
        }
    }
}
