package client.tv.app.ui.purchase.card.view.fragment;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.payment.api.data.BankCard;

/** What the card details step shows: one card of the account. */
public final class CardDetailsInput implements Serializable {
    public final BankCard card;

    public CardDetailsInput(BankCard card) {
        Intrinsics.checkNotNullParameter(card, "card");
        this.card = card;
    }
}
