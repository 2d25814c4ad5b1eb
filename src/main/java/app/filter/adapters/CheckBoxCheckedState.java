/*
 * Immutable holder of one checked flag, used as the change payload for a check box row so the
 * adapter can update only the box instead of rebinding the row. Two instances are equal exactly
 * when their flags match.
 */
package app.filter.adapters;

/**
 * Признак состояния для чекбокса.
 */
public final class CheckBoxCheckedState {
    public final boolean isChecked;

    public CheckBoxCheckedState(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof CheckBoxCheckedState)) {
            return false;
        }

        final boolean thisIsChecked = isChecked;
        final boolean otherIsChecked = ((CheckBoxCheckedState) other).isChecked;

        return thisIsChecked == otherIsChecked;
    }

    @Override
    public int hashCode() {
        final boolean isChecked = this.isChecked;
        // Consistent with equals: true hashes to 1, false to 0.
        return isChecked ? 1 : 0;
    }

    @Override
    public String toString() {
        return "CheckBoxCheckedState(isChecked=" + isChecked + ')';
    }
}
