/*
 * List item for the personal account payment method with a description. Its id is always 6, while
 * equality and hash follow the description text.
 */
package app.payment3;

import kotlin.jvm.internal.Intrinsics;

import app.ui.item.UiItem;

public final class PersonalAccountPaymentMethodUiItem extends UiItem {
    public final String description;

    public PersonalAccountPaymentMethodUiItem(String str) {
        super();
        // A null description is rejected, so hashCode can call description.hashCode directly.
        Intrinsics.checkNotNullParameter(str, "description");
        this.description = str;
    }

    @Override
    public int getId() {
        return 6;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersonalAccountPaymentMethodUiItem)) {
            return false;
        }
        PersonalAccountPaymentMethodUiItem personalAccountPaymentMethodUiItem = (PersonalAccountPaymentMethodUiItem) obj;
        // Equality compares only the description text, so separate items with the same text are
        // equal.
        if (Intrinsics.areEqual(this.description, personalAccountPaymentMethodUiItem.description)) {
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
        // Renders as PersonalAccountPaymentMethodUiItem(description=text).
        return new StringBuilder("PersonalAccountPaymentMethodUiItem(description=").append(this.description).append(')').toString();
    }
}
