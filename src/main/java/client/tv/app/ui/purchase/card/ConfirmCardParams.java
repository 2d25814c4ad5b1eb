package client.tv.app.ui.purchase.card;

import java.io.Serializable;

import com.tordaria.zabava.ui.purchase.card.InputParams;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.payment.api.data.BankCard;

/** The card screen is opened to show a card of the account: it shows the card's details. */
public final class ConfirmCardParams extends InputParams {
    public final PaymentData paymentData;

    public ConfirmCardParams(PaymentData paymentData) {
        Intrinsics.checkNotNullParameter(paymentData, "paymentData");
        this.paymentData = paymentData;
    }

    /** The card the screen shows. */
    public static final class PaymentData implements Serializable {
        public final BankCard card;

        public PaymentData(BankCard card) {
            Intrinsics.checkNotNullParameter(card, "card");
            this.card = card;
        }
    }
}
