/*
 * Immutable, serializable value pairing a display title and subtitle with an optional bank card;
 * equals, hashCode and toString each read all three fields.
 */
package app.payment.bankcard;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

import java.io.Serializable;

import hashing.HashCombiner;

import ru.rt.video.app.payment.api.data.BankCard;

public final class BankCardAction implements Serializable {
    private final BankCard bankCard;
    private final String subtitle;
    private final String title;

    /**
     * title and subtitle are required: the Kotlin null checks throw at construction if either is
     * null, while bankCard may be null for an action without a card.
     */
    public BankCardAction(String title, String subtitle, BankCard bankCard) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        this.title = title;
        this.subtitle = subtitle;
        this.bankCard = bankCard;
    }

    public final BankCard getBankCard() {
        return this.bankCard;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BankCardAction)) {
            return false;
        }
        BankCardAction bankCardAction = (BankCardAction) other;
        // Intrinsics.areEqual treats two nulls as equal, so actions with the same texts and no
        // card compare equal.
        if (Intrinsics.areEqual(this.title, bankCardAction.title) && Intrinsics.areEqual(this.subtitle, bankCardAction.subtitle) && Intrinsics.areEqual(this.bankCard, bankCardAction.bankCard)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = HashCombiner.combine(this.subtitle, this.title.hashCode() * 31, 31);
        // A missing card adds 0, so the result then rests only on the text fields.
        return result + (bankCard == null ? 0 : bankCard.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("BankCardAction(title=");
        builder.append(this.title);
        builder.append(", subtitle=");
        builder.append(this.subtitle);
        builder.append(", bankCard=");
        // StringBuilder.append writes a null card as the text null.
        builder.append(this.bankCard);
        builder.append(')');
        return builder.toString();
    }
}
