/*
 * Immutable radio-button option with a string id, display name and selected flag. It offers a
 * masked copy helper, so toggling selection yields a new object. Equality compares all three
 * fields null-safely, and hashing builds from id, then name, then the flag.
 */
package ui.filter.items;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class RadioButtonItem implements Serializable {

    private final String id;
    private final String name;
    private final boolean isChecked;

    public RadioButtonItem(String id, String name, boolean isChecked) {
        this.id = id;
        this.name = name;
        this.isChecked = isChecked;
    }

    /**
     * For example, mask 3 keeps the source id and name but uses the passed isChecked, which is how
     * a selection toggle would be produced.
     */
    public static RadioButtonItem copy$default(RadioButtonItem radioButtonItem, String id, String name, boolean isChecked, int mask) {
        // Mask bits: 1 id, 2 name, 4 isChecked. With a bit clear, the passed value is used.
        if ((mask & 1) != 0) {
            id = radioButtonItem.id;
        }
        if ((mask & 2) != 0) {
            name = radioButtonItem.name;
        }
        if ((mask & 4) != 0) {
            isChecked = radioButtonItem.isChecked;
        }
        return new RadioButtonItem(id, name, isChecked);
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RadioButtonItem)) {
            return false;
        }
        RadioButtonItem other = (RadioButtonItem) obj;
        return Intrinsics.areEqual(this.id, other.id) &&
                Intrinsics.areEqual(this.name, other.name) &&
                this.isChecked == other.isChecked;
    }


    @Override
    public int hashCode() {
        // The id must be non-null here, even though equals accepts null ids.
        int result = id.hashCode() * 31;
        // The name is folded into the running result using multiplier 31.
        result = hashing.HashCombiner.combine(name, result, 31);
        // The checked flag is added last as 1 or 0, so two items differing only in selection have
        // hashes one apart.
        result = result + (isChecked ? 1 : 0);
        return result;
    }

    public String toString() {
        return "RadioButtonItem(id=" + this.id + ", name=" + this.name + ", isChecked=" + this.isChecked + ')';
    }
}
