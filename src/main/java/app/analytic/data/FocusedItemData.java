/*
 * Wraps one focused item of any type so that it can be compared and printed as a value.
 */
package app.analytic.data;

import java.util.Objects;

public final class FocusedItemData {

    public final Object item;

    public FocusedItemData(Object item) {
        this.item = item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FocusedItemData)) {
            return false;
        }
        FocusedItemData that = (FocusedItemData) o;
        // Uses Objects.equals, so two wrappers holding null items are equal, and otherwise the
        // item's own equals decides.
        return Objects.equals(item, that.item);
    }

    @Override
    public int hashCode() {
        return item.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("FocusedItemData(item=").append(item).append(')').toString();
    }
}
