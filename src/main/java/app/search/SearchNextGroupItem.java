/*
 * An immutable, serializable value holding one non-null title. Equality, hash and text form depend
 * on the title alone, so two items with the same title are interchangeable.
 */
package app.search;

import kotlin.jvm.internal.Intrinsics;



import java.io.Serializable;

public final class SearchNextGroupItem implements Serializable {

    private final String title;

    public SearchNextGroupItem(String title) {
        // A null title fails here with an exception, which keeps hashCode free of null checks.
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchNextGroupItem)) {
            return false;
        }
        SearchNextGroupItem searchNextGroupItem = (SearchNextGroupItem) obj;
        if (!Intrinsics.areEqual(this.title, searchNextGroupItem.title)) {
            return false;
        }
        return true;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public String toString() {
        return "SearchNextGroupItem(title=" + this.title + ')';
    }
}
