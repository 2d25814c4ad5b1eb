/*
 * Serializable value object pairing an item with its list of PurchaseOption, with equality,
 * hashing and toString based on both fields. Both are required to be non-null when the object is
 * built.
 */
package app.ui.events;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.PurchaseOption;

public final class PurchaseOptionsData implements Serializable {

    /**
     * Declared as Object, so serialization succeeds only when the actual item is itself
     * Serializable.
     */
    private final Object item;
    private final ArrayList<PurchaseOption> purchaseOptions;

    public PurchaseOptionsData(Object item, ArrayList<PurchaseOption> purchaseOptions) {
        // Null arguments throw at once, which lets hashCode call item.hashCode() without a null
        // check.
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(purchaseOptions, "purchaseOptions");
        this.item = item;
        this.purchaseOptions = purchaseOptions;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseOptionsData)) {
            return false;
        }
        PurchaseOptionsData purchaseOptionsData = (PurchaseOptionsData) other;
        if (!Intrinsics.areEqual(this.item, purchaseOptionsData.item)) {
            return false;
        }
        // ArrayList equality compares elements in order, so the same options in a different order
        // are not equal.
        return Intrinsics.areEqual(this.purchaseOptions, purchaseOptionsData.purchaseOptions);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, as item*31 + list; for example, item
        // hash 2 and list hash 5 give 67.
        return (this.item.hashCode() * 31) + this.purchaseOptions.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PurchaseOptionsData(item=");
        sb.append(this.item);
        sb.append(", purchaseOptions=");
        sb.append(this.purchaseOptions);
        sb.append(')');
        return sb.toString();
    }
}
