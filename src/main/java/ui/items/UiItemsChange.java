/*
 * Immutable pair of an old and a new UiItem, whose equality, hash and text form all depend on both
 * fields.
 */
package ui.items;

import kotlin.jvm.internal.Intrinsics;

import app.ui.item.UiItem;

public final class UiItemsChange {
    public final UiItem newItem;
    public final UiItem oldItem;

    public UiItemsChange(UiItem oldItem, UiItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        this.oldItem = oldItem;
        this.newItem = newItem;
    }

    @Override
    public boolean equals(Object object) {
        boolean equal = true;
        if (this == object) {
            return true;
        }
        if (!(object instanceof UiItemsChange)) {
            return false;
        }
        UiItemsChange uiItemsChange = (UiItemsChange) object;
        // Two changes are equal only when both their old items and their new items match by
        // equals.
        if (!Intrinsics.areEqual(this.oldItem, uiItemsChange.oldItem) || !Intrinsics.areEqual(this.newItem, uiItemsChange.newItem)) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as 31 times old plus new, so swapping the items usually changes
        // the hash, and int overflow simply wraps.
        return this.newItem.hashCode() + (this.oldItem.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "UiItemsChange(oldItem=" + this.oldItem + ", newItem=" + this.newItem + ')';
    }
}
