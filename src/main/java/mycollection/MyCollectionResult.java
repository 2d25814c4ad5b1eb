/*
 * Holds one fetched list of collection items and a total item count, as an immutable value with
 * field-wise equality, hashing and text.
 */
package mycollection;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MyCollectionResult {
    public final List<Object> items;
    public final int totalItems;

    public MyCollectionResult(List<? extends Object> items, int totalItems) {
        // The unchecked cast only widens the element type. The list is stored as passed, not
        // copied.
        this.items = (List<Object>) items;
        this.totalItems = totalItems;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof MyCollectionResult)) {
                return false;
            }
            MyCollectionResult myCollectionResult = (MyCollectionResult) other;
            // Intrinsics.areEqual tolerates null lists here, whereas hashCode calls
            // items.hashCode() directly and so needs items to be non-null.
            if (!Intrinsics.areEqual(this.items, myCollectionResult.items)) {
                return false;
            }
            if (this.totalItems != myCollectionResult.totalItems) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, an items hash of 1 and a total of 5 give 1*31+5 = 36.
        return (this.items.hashCode() * 31) + Integer.hashCode(this.totalItems);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("MyCollectionResult(items=");
        sb.append(this.items);
        sb.append(", totalItems=");
        sb.append(this.totalItems);
        sb.append(')');
        return sb.toString();
    }
}
