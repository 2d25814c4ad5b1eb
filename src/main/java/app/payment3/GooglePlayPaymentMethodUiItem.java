/*
 * List item for the Google Play payment method with a description. Its id is always 2, while
 * equality and hash follow the description text.
 */
package app.payment3;

import kotlin.jvm.internal.Intrinsics;

import app.ui.item.UiItem;

public final class GooglePlayPaymentMethodUiItem extends UiItem {
    public final String description;

    public GooglePlayPaymentMethodUiItem(String str) {
        super();
        // A null description is rejected, so hashCode can call description.hashCode directly.
        Intrinsics.checkNotNullParameter(str, "description");
        this.description = str;
    }

    @Override
    public int getId() {
        return 2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GooglePlayPaymentMethodUiItem)) {
            return false;
        }
        GooglePlayPaymentMethodUiItem googlePlayPaymentMethodUiItem = (GooglePlayPaymentMethodUiItem) obj;
        // Equality compares only the description text, so separate items with the same text are
        // equal.
        if (Intrinsics.areEqual(this.description, googlePlayPaymentMethodUiItem.description)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.description.hashCode();
    }

    @Override
    public String toString() {
        // Renders as GooglePlayPaymentMethodUiItem(description=text).
        return new StringBuilder("GooglePlayPaymentMethodUiItem(description=").append(this.description).append(')').toString();
    }
}
