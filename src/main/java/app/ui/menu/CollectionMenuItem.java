/*
 * An entry for the collection menu that pairs one of three menu types with the title and color
 * resource passed to its gradient-card superclass.
 */
package app.ui.menu;

import kotlin.jvm.internal.Intrinsics;

import app.leanback.presenter.SimpleGradientCardItem;

public final class CollectionMenuItem extends SimpleGradientCardItem {
    private final CollectionMenuType type;

    public enum CollectionMenuType {
        MY_COLLECTION,
        SERVICES_MANAGEMENT,
        PARENTAL_CONTROL
    }

    /**
     * The super constructor runs before the checks, so a null title reaches the superclass before
     * it is rejected here.
     */
    public CollectionMenuItem(CollectionMenuType type, String title, int colorRes) {
        super(title, colorRes);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        this.type = type;
    }

    public final CollectionMenuType getType() {
        return this.type;
    }
}
