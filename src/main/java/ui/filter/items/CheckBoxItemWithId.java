/*
 * Checkbox filter entry that also carries an integer id. Name, flag and id all take part in
 * equality, so two items with the same label but different ids are distinct.
 */
package ui.filter.items;

import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxItemWithId extends FilterItem {
    private final String name;
    private final boolean isChecked;
    private final int id;

    public CheckBoxItemWithId(String name, boolean isChecked, int id) {
        super(name, isChecked, null);
        this.name = name;
        this.isChecked = isChecked;
        this.id = id;
    }

    @Override
    public FilterItem withChecked(boolean isChecked) {
        // The id and name are carried over, so toggling the flag never changes which entry this
        // is.
        return new CheckBoxItemWithId(name, isChecked, id);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    public final int getId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CheckBoxItemWithId)) return false;
        CheckBoxItemWithId checkBoxItemWithId = (CheckBoxItemWithId) obj;
        return Intrinsics.areEqual(name, checkBoxItemWithId.name) &&
                isChecked == checkBoxItemWithId.isChecked &&
                id == checkBoxItemWithId.id;
    }

    @Override
    public int hashCode() {
        // The result is id + 31*(name*31 + checkedBit). For example, a name hash of 10, checked,
        // with id 5 gives 5 + 31*311 = 9646. A null name throws here.
        return Integer.hashCode(id) + 31 * (name.hashCode() * 31 + (isChecked ? 1 : 0));
    }

    @Override
    public String toString() {
        return "CheckBoxItemWithId(name=" + name + ", isChecked=" + isChecked + ", id=" + id + ')';
    }
}
