/*
 * Abstract serializable base of the checkbox-style filter entries. It holds a name and a checked
 * flag that subclasses expose, and that they replace via withChecked.
 */
package ui.filter.items;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FilterItem implements Serializable {

    private final String name;
    private final boolean isChecked;

    /**
     * The marker parameter is never read; subclasses pass null.
     */
    public FilterItem(String name, boolean isChecked, DefaultConstructorMarker marker) {
        this.name = name;
        this.isChecked = isChecked;
    }

    /**
     * Create a new copy of this item with a given [isChecked] state.
     */
    public abstract FilterItem withChecked(boolean isChecked);

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
