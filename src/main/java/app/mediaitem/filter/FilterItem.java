/*
 * Wraps a single FilterData so it can be passed and compared as one serializable value; equality,
 * hashing and text all go to the wrapped object.
 */
package app.mediaitem.filter;

import java.io.Serializable;

import text.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

public final class FilterItem implements Serializable {
    private final FilterData filterData;

    /**
     * The value is stored without a check, and hashCode calls filterData.hashCode() directly, so
     * it needs a non-null value.
     */
    public FilterItem(FilterData filterData) {
        this.filterData = filterData;
    }

    public final FilterData getFilterData() {
        return this.filterData;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filterData, ((FilterItem) obj).filterData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equal wrappers always hash the same, because both equals and this method depend only on
        // filterData.
        return this.filterData.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("FilterItem(filterData=");
        builder.append(this.filterData);
        builder.append(')');
        return builder.toString();
    }
}
