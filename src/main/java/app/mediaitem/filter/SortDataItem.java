/*
 * Adapts a SortItem into a filter option whose title is the sort item's name. equals and hashCode
 * go to the wrapped SortItem, so two options match exactly when their sort items are equal.
 */
package app.mediaitem.filter;

import text.StringBuilders;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.SortItem;

public final class SortDataItem implements FilterDataItem {
    private final SortItem sortItem;

    public SortDataItem(SortItem sortItem) {
        // A null sort item throws here; every later method dereferences the field.
        Intrinsics.checkNotNullParameter(sortItem, "sortItem");
        this.sortItem = sortItem;
    }

    public final SortItem getSortItem() {
        return this.sortItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SortDataItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sortItem, ((SortDataItem) obj).sortItem)) {
            return false;
        }
        return true;
    }

    @Override // app.mediaitem.filter.FilterDataItem
    public String getTitle() {
        return this.sortItem.getName();
    }

    @Override
    public int hashCode() {
        return this.sortItem.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("SortDataItem(sortItem=");
        builder.append(this.sortItem);
        builder.append(')');
        return builder.toString();
    }
}
