/*
 * Wraps a MyCollectionDictionaryItem as a filter option. The title comes from the wrapped item's
 * name, and equals and hashCode go entirely to that item, so two options match exactly when their
 * wrapped entries are equal.
 */
package app.mediaitem.filter;

import ru.rt.video.app.networkdata.data.MyCollectionDictionaryItem;

import text.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

public final class MyCollectionCategoryFilterDataItem implements FilterDataItem {
    private final MyCollectionDictionaryItem myCollectionDictionaryItem;

    /**
     * The argument is stored as given, and getTitle and hashCode call methods on it, so those
     * calls need it to be non-null.
     */
    public MyCollectionCategoryFilterDataItem(MyCollectionDictionaryItem myCollectionDictionaryItem) {
        this.myCollectionDictionaryItem = myCollectionDictionaryItem;
    }

    public final MyCollectionDictionaryItem getMyCollectionDictionaryItem() {
        return this.myCollectionDictionaryItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyCollectionCategoryFilterDataItem)) {
            return false;
        }
        // Intrinsics.areEqual compares with equals and treats two nulls as equal.
        if (!Intrinsics.areEqual(this.myCollectionDictionaryItem, ((MyCollectionCategoryFilterDataItem) obj).myCollectionDictionaryItem)) {
            return false;
        }
        return true;
    }

    @Override // app.mediaitem.filter.FilterDataItem
    public String getTitle() {
        return this.myCollectionDictionaryItem.getName();
    }

    @Override
    public int hashCode() {
        return this.myCollectionDictionaryItem.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("MyCollectionCategoryFilterDataItem(myCollectionDictionaryItem=");
        builder.append(this.myCollectionDictionaryItem);
        builder.append(')');
        return builder.toString();
    }
}
