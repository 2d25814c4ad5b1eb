/*
 * Represents the additional video block as a list item that holds no fields, so equality and its
 * string form do not depend on any instance state.
 */
package app.mediaitem.ui;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import app.ui.item.UiItem;

public final class MediaItemAdditionalVideoBlockUiItem extends UiItem {
    // The tabs are always null, so any two instances are equal.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaItemAdditionalVideoBlockUiItem)) {
            return false;
        }
        // The instanceof check above already rejects null, so this check cannot fail.
        Objects.requireNonNull((MediaItemAdditionalVideoBlockUiItem) obj);
        if (Intrinsics.areEqual((Object) null, (Object) null)) {
            return true;
        }
        return false;
    }

    // Always throws a NullPointerException.
    @Override
    public int hashCode() {
        throw null;
    }

    @Override
    public String toString() {
        // Fixed text, because there are no fields to print.
        return "MediaItemAdditionalVideoBlockUiItem(tabs=null)";
    }
}
