/*
 * Last row of the region list, carrying the text of the bottom action button. Its item type is
 * always 2, and equality and hash depend only on action.
 */
package app.regions;

import kotlin.jvm.internal.Intrinsics;

/**
 * <BR>
 * Special item shown at the bottom of the list<BR>
 *
 */

public final class BottomRegionSearchActionItem extends RegionListItem {
    public final String action;
    public final int itemType = 2;

    public BottomRegionSearchActionItem(String action) {
        super(null);
        // A null action throws here, so hashCode and equals never meet a null action.
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
    }

    @Override
    public int getItemType() {
        // The adapter also returns this value as the row's stable id.
        return itemType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BottomRegionSearchActionItem)) return false;

        BottomRegionSearchActionItem that = (BottomRegionSearchActionItem) o;

        if (!Intrinsics.areEqual(this.action, that.action)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return this.action.hashCode();
    }

    @Override
    public String toString() {
        return "BottomRegionSearchActionItem(action=" + this.action + ')';
    }
}
