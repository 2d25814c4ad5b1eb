/*
 * Holds the state of one filter: its type, title, current selection, selectable items, sort
 * options and named groups of typed items, all as FilterDataItem values. The constructor first
 * applies defaults chosen by bit flags and then rejects null required values. After construction,
 * setSelectedItem is the only way to change anything. equals, hashCode and toString cover all six
 * fields, so changing the selection also changes equality and the hash. Every value it holds is a
 * FilterDataItem, which extends Serializable.
 */
package app.mediaitem.filter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import text.StringBuilders;
import com.tordaria.zabava.ui.mediaitem.list.FilterType;
import hashing.HashCombiner;
import ui.filter.items.HashUtil;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FilterData implements Serializable {
    /**
     * This is the only field with a setter, and it may be null; hashCode counts a null selection
     * as 0.
     */
    private FilterDataItem selectedItem;
    private final FilterType filterType;
    private String filterTitle;
    /**
     * getItems returns this list through an unchecked cast to List<FilterDataItem> and does not
     * copy it.
     */
    private List<? extends FilterDataItem> items;
    private final List<FilterDataItem> sorts;
    /**
     * Each string key maps to its own item list, and equals and hashCode treat the map as a whole.
     */
    private final Map<String, List<FilterDataItem>> typedFilters;

    /**
     * Bits of i choose defaults: 8 gives an empty items list, 16 an empty sorts list, and 32 an
     * empty typedFilters map. filterType, filterTitle, items, sorts and typedFilters must be
     * non-null after the defaults; selectedItem may be null.
     */
    public FilterData(FilterType filterType, String filterTitle, FilterDataItem selectedItem, List items, List sorts, Map typedFilters, int i) {
        // Defaults are applied before the null checks, so a flagged argument may be passed as
        // null. For example, i = 40 (8 | 32) replaces items and typedFilters but keeps the given
        // sorts.
        items = (i & 8) != 0 ? EmptyList.INSTANCE : items;
        sorts = (i & 16) != 0 ? EmptyList.INSTANCE : sorts;
        typedFilters = (i & 32) != 0 ? MapsKt.emptyMap() : typedFilters;
        // A null among these required values throws here, before any field is assigned;
        // selectedItem is not checked.
        Intrinsics.checkNotNullParameter(filterType, "filterType");
        Intrinsics.checkNotNullParameter(filterTitle, "filterTitle");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(sorts, "sorts");
        Intrinsics.checkNotNullParameter(typedFilters, "typedFilters");
        this.filterType = filterType;
        this.filterTitle = filterTitle;
        this.selectedItem = selectedItem;
        this.items = items;
        this.sorts = sorts;
        this.typedFilters = typedFilters;
    }

    public final String getFilterTitle() {
        return this.filterTitle;
    }

    public final FilterType getFilterType() {
        return this.filterType;
    }

    public final List<FilterDataItem> getItems() {
        return (List<FilterDataItem>) this.items;
    }

    public final FilterDataItem getSelectedItem() {
        return this.selectedItem;
    }

    public final Map<String, List<FilterDataItem>> getTypedFilters() {
        return this.typedFilters;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterData)) {
            return false;
        }
        FilterData filterData = (FilterData) obj;
        // filterType is compared by reference, not with equals.
        if (this.filterType != filterData.filterType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filterTitle, filterData.filterTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedItem, filterData.selectedItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, filterData.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sorts, filterData.sorts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.typedFilters, filterData.typedFilters)) {
            return false;
        }
        return true;
    }

    /**
     * Changing the selection changes equals and hashCode, so an instance should not be changed
     * while it is a key in a hash-based collection.
     */
    public final void setSelectedItem(FilterDataItem filterDataItem) {
        this.selectedItem = filterDataItem;
    }

    @Override
    public int hashCode() {
        // Fields are mixed in the same order equals checks them. filterType's hash times 31 is
        // combined with filterTitle, the selection's hash (0 when null) is added, items and then
        // sorts are combined with multiplier 31, and typedFilters' hash is added last.
        int hash = HashCombiner.combine(this.filterTitle, this.filterType.hashCode() * 31, 31);
        FilterDataItem filterDataItem = this.selectedItem;
        return this.typedFilters.hashCode() + HashUtil.hashCombine(this.sorts, HashUtil.hashCombine(this.items, (hash + (filterDataItem == null ? 0 : filterDataItem.hashCode())) * 31, 31), 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("FilterData(filterType=");
        builder.append(this.filterType);
        builder.append(", filterTitle=");
        builder.append(this.filterTitle);
        builder.append(", selectedItem=");
        builder.append(this.selectedItem);
        builder.append(", items=");
        builder.append(this.items);
        builder.append(", sorts=");
        builder.append(this.sorts);
        builder.append(", typedFilters=");
        builder.append(this.typedFilters);
        builder.append(')');
        return builder.toString();
    }
}
