/*
 * Wraps a MyCollectionFilter as a filter option. The title is the wrapped filter's name, and
 * equality and hashing go to the wrapped filter, so options built from equal filters are
 * interchangeable.
 */
package app.mediaitem.filter;

import text.StringBuilders;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.MyCollectionFilter;

public final class MyCollectionFilterDataItem implements FilterDataItem {
    private final MyCollectionFilter myCollectionFilter;

    public MyCollectionFilterDataItem(MyCollectionFilter myCollectionFilter) {
        // A null filter throws here, which lets getTitle, equals and hashCode use the field
        // without checks.
        Intrinsics.checkNotNullParameter(myCollectionFilter, "myCollectionFilter");
        this.myCollectionFilter = myCollectionFilter;
    }

    public final MyCollectionFilter getMyCollectionFilter() {
        return this.myCollectionFilter;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyCollectionFilterDataItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.myCollectionFilter, ((MyCollectionFilterDataItem) obj).myCollectionFilter)) {
            return false;
        }
        return true;
    }

    @Override // app.mediaitem.filter.FilterDataItem
    public String getTitle() {
        // The name is passed through unchanged; this class applies no formatting or fallback.
        return this.myCollectionFilter.getName();
    }

    @Override
    public int hashCode() {
        return this.myCollectionFilter.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("MyCollectionFilterDataItem(myCollectionFilter=");
        builder.append(this.myCollectionFilter);
        builder.append(')');
        return builder.toString();
    }
}
