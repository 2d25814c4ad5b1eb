/*
 * List item for a saved bank card; its id, equality and hash all come from the wrapped BankCard.
 */
package app.payment3;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.payment.api.data.BankCard;

import app.ui.item.UiItem;

public final class CreditCardPaymentMethodUiItem extends UiItem {
    public final BankCard bankCard;

    public CreditCardPaymentMethodUiItem(BankCard bankCard) {
        super();
        // A null card is rejected here, so getId and hashCode can use the card without a check.
        Intrinsics.checkNotNullParameter(bankCard, "bankCard");
        this.bankCard = bankCard;
    }

    @Override
    public int getId() {
        return this.bankCard.getId();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Items match when their cards are equal by BankCard.equals, so two wrappers of equal
        // cards count as the same item.
        if (!(obj instanceof CreditCardPaymentMethodUiItem)) {
            return false;
        }
        CreditCardPaymentMethodUiItem creditCardPaymentMethodUiItem = (CreditCardPaymentMethodUiItem) obj;
        if (Intrinsics.areEqual(this.bankCard, creditCardPaymentMethodUiItem.bankCard)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.bankCard.hashCode();
    }

    @Override
    public String toString() {
        // Prints as CreditCardPaymentMethodUiItem(bankCard=...), using the card's own toString.
        return new StringBuilder("CreditCardPaymentMethodUiItem(bankCard=").append(this.bankCard).append(')').toString();
    }
}
