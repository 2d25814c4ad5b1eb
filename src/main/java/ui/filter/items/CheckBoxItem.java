/*
 * Filter entry that is only a name plus a checked flag. Checking or unchecking returns a new item
 * rather than mutating this one.
 */
package ui.filter.items;

import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxItem extends FilterItem {
    private final String name;
    private final boolean isChecked;

    public CheckBoxItem(String name, boolean isChecked) {
        // The superclass stores the same two values, and this class keeps its own copies too. Both
        // come from the same arguments, so the overridden getters agree with the base state.
        super(name, isChecked, null);
        this.name = name;
        this.isChecked = isChecked;
    }

    @Override
    public FilterItem withChecked(boolean isChecked) {
        return new CheckBoxItem(name, isChecked);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CheckBoxItem)) return false;
        CheckBoxItem checkBoxItem = (CheckBoxItem) obj;
        return Intrinsics.areEqual(name, checkBoxItem.name) && isChecked == checkBoxItem.isChecked;
    }

    @Override
    public int hashCode() {
        // The hash is name*31 plus 1 when checked; a name hash of 10 gives 311 checked and 310
        // unchecked.
        return (name.hashCode() * 31 + (isChecked ? 1 : 0));
    }

    @Override
    public String toString() {
        return "CheckBoxItem(name=" + name + ", isChecked=" + isChecked + ')';
    }
}
