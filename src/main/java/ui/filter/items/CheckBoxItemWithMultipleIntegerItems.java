/*
 * Checkbox filter entry bound to a list of integers, which selecting it presumably applies
 * together. The list takes part in equality and hashing, so two items differing only in list
 * contents are unequal.
 */
package ui.filter.items;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxItemWithMultipleIntegerItems extends FilterItem {

    private final String name;
    private final boolean isChecked;
    private final List<Integer> items;

    public CheckBoxItemWithMultipleIntegerItems(String name, boolean isChecked, List<Integer> items) {
        super(name, isChecked, null);

        this.name = name;
        this.isChecked = isChecked;
        this.items = items;
    }

    @Override
    public FilterItem withChecked(boolean isChecked) {
        // The new item shares the same list object rather than a copy, so later changes to that
        // list show through both items.
        return new CheckBoxItemWithMultipleIntegerItems(name, isChecked, items);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    public final List<Integer> getItems() {
        // Returns the stored list itself, not a copy.
        return this.items;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CheckBoxItemWithMultipleIntegerItems)) return false;

        CheckBoxItemWithMultipleIntegerItems other = (CheckBoxItemWithMultipleIntegerItems) obj;

        return Intrinsics.areEqual(this.name, other.name)
                && this.isChecked == other.isChecked
                && Intrinsics.areEqual(this.items, other.items);
    }

    @Override
    public int hashCode() {
        int result = this.name.hashCode();
        result = 31 * result + (this.isChecked ? 1 : 0);
        // The result is ((name*31)+checkedBit)*31 + items. With a name hash of 10, checked, and a
        // list hash of 7, that gives 311*31+7 = 9648.
        result = 31 * result + this.items.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CheckBoxItemWithMultipleIntegerItems(name=" + this.name + ", isChecked=" + this.isChecked + ", items=" + this.items + ")";
    }
}
