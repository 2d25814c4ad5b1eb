/*
 * List item holding a single date string. Two items are equal exactly when their strings are
 * equal, the hash is the string's own hash, and toString has the form
 * PurchaseGroupDateUiItem(groupDate=...).
 */
package purchases.ui;

import kotlin.jvm.internal.Intrinsics;

import app.ui.item.UiItem;

/**
 * Дата группы покупок.
 *
 * @property groupDate Дата группы покупок.
 */
public final class PurchaseGroupDateUiItem extends UiItem {

    public final String groupDate;

    public PurchaseGroupDateUiItem(String groupDate) {
        this.groupDate = groupDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseGroupDateUiItem)) {
            return false;
        }
        PurchaseGroupDateUiItem purchaseGroupDateUiItem = (PurchaseGroupDateUiItem) obj;
        return Intrinsics.areEqual(this.groupDate, purchaseGroupDateUiItem.groupDate);
    }

    @Override
    public int hashCode() {
        // groupDate must be non-null here, though the constructor does not check it; equals copes
        // with null through areEqual.
        return this.groupDate.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = text.StringBuilders.create("PurchaseGroupDateUiItem(groupDate=");
        builder.append(this.groupDate);
        builder.append(')');
        return builder.toString();
    }
}
