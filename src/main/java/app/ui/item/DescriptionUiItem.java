/*
 * Holds a description string as a UI item with value equality: two items are equal when their
 * strings are equal, null included, through Kotlin's null-safe areEqual.
 */
package app.ui.item;

public final class DescriptionUiItem extends UiItem {
    public final String description;

    public DescriptionUiItem(String description) {
        this.description = description;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DescriptionUiItem)) {
            return false;
        }
        DescriptionUiItem descriptionUiItem = (DescriptionUiItem) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.description, descriptionUiItem.description);
    }

    public int hashCode() {
        // Requires a non-null description, which the constructor does not check.
        return this.description.hashCode();
    }

    public String toString() {
        return text.StringBuilders.appendAndBuild(text.StringBuilders.create("DescriptionUiItem(description="), this.description, ')');
    }
}
