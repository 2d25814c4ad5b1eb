/*
 * Serializable description of one filter: its section type, a title, the selected item, an
 * optional item list and a map from string keys to typed item lists. Within this class only the
 * selection changes after construction. Equality, hashing and toString cover all five fields, so
 * changing the selection also changes equality and the hash.
 */
package ui.filter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FilterData implements Serializable {
    /**
     * Compared by reference in equals.
     */
    private final com.tordaria.zabava.ui.service.details.ServiceDetailsSection filterType;
    private String filterTitle;
    private FilterDataItem selectedItem;
    private final List<FilterDataItem> items;
    /**
     * Never null, because the constructor checks the value after the mask has been applied.
     */
    private Map<String, ? extends List<? extends FilterDataItem>> typedFilters;

    public FilterData(com.tordaria.zabava.ui.service.details.ServiceDetailsSection filterType,
                      String filterTitle, FilterDataItem selected, List items, Map filterMap, int mask) {
        // mask bits 8 and 0x10 leave items and typedFilters at their defaults
        if ((mask & 8) != 0) items = null;
        Map defaultTypedFilters;
        if ((mask & 0x10) != 0) defaultTypedFilters = MapsKt.emptyMap();
        else defaultTypedFilters = filterMap;
        // These checks run after the mask defaults are applied, so a null map passed with bit 0x10
        // set is accepted.
        Intrinsics.checkNotNullParameter(filterType, "filterType");
        Intrinsics.checkNotNullParameter(filterTitle, "filterTitle");
        Intrinsics.checkNotNullParameter(defaultTypedFilters, "typedFilters");
        this.filterType = filterType;
        this.filterTitle = filterTitle;
        // The selected item and the items may be null; equals and hashCode allow for both.
        this.selectedItem = selected;
        this.items = items;
        this.typedFilters = defaultTypedFilters;
    }

    public final String getFilterTitle() {
        return this.filterTitle;
    }

    public final List<FilterDataItem> getItems() {
        return this.items;
    }

    public final FilterDataItem getSelectedItem() {
        return this.selectedItem;
    }

    /**
     * selectedItem is part of equals and hashCode, so changing it while this object sits in a
     * hash-based set or map key leaves it in the wrong bucket.
     */
    public final void setSelectedItem(FilterDataItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FilterData)) return false;
        FilterData other = (FilterData) o;
        if (this.filterType != other.filterType) return false;
        if (!Intrinsics.areEqual(this.filterTitle, other.filterTitle)) return false;
        if (!Intrinsics.areEqual(this.selectedItem, other.selectedItem)) return false;
        if (!Intrinsics.areEqual(this.items, other.items)) return false;
        if (!Intrinsics.areEqual(this.typedFilters, other.typedFilters)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order, multiplying by 31 between each.
        int hash = this.filterType.hashCode() * 31;
        int hashWithTitle = (this.filterTitle.hashCode() + hash) * 31;
        FilterDataItem selectedItem = this.selectedItem;
        int hash1 = (hashWithTitle + (selectedItem == null ? 0 : selectedItem.hashCode())) * 31;
        // A null items list contributes 0.
        int hash2 = (hash1 + (items != null ? items.hashCode() : 0)) * 31;
        return this.typedFilters.hashCode() + hash2;
    }

    @Override
    public String toString() {
        return new StringBuilder("FilterData(filterType=").append(this.filterType).append(", filterTitle=").append(this.filterTitle).append(", selectedItem=").append(this.selectedItem).append(", items=").append(this.items).append(", typedFilters=").append(this.typedFilters).append(')').toString();
    }
}
