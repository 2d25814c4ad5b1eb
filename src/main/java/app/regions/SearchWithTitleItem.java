/*
 * First row of the region list, holding the title shown above the search field. A null title
 * throws at construction, and equality and hash depend on the title alone.
 */
package app.regions;

import kotlin.jvm.internal.Intrinsics;

public final class SearchWithTitleItem extends RegionListItem {
    public final String title;

    public SearchWithTitleItem(String title) {
        super(null);
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
    }

    @Override
    public int getItemType() {
        // Also the stable id the adapter reports for this row.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchWithTitleItem)) return false;

        SearchWithTitleItem that = (SearchWithTitleItem) o;

        if (!Intrinsics.areEqual(this.title, that.title)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public String toString() {
        return "SearchWithTitleItem(title=" + this.title + ')';
    }
}
