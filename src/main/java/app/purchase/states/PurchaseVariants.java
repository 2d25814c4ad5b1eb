/*
 * Groups purchase variants under an id and a name, with equality over all three fields, including
 * the order of the options list.
 */
package app.purchase.states;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashCombiner;
import text.StringBuilders;

public final class PurchaseVariants implements Serializable {
    private int id;
    private String name;
    private List<PurchaseVariant> options;

    public final List<PurchaseVariant> getOptions() {
        return this.options;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseVariants)) {
            return false;
        }
        PurchaseVariants purchaseVariants = (PurchaseVariants) other;
        return this.id == purchaseVariants.id && Intrinsics.areEqual(this.name, purchaseVariants.name) && Intrinsics.areEqual(this.options, purchaseVariants.options);
    }

    public int hashCode() {
        // options must be non-null. Its List hash combines each PurchaseVariant hash in order and
        // is added to the name-and-id value from HashCombiner, so reordering options changes the
        // result.
        return this.options.hashCode() + HashCombiner.combine(this.name, Integer.hashCode(this.id) * 31, 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PurchaseVariants(id=").append(this.id).append(", name=").append(this.name).append(", options=");
        return StringBuilders.appendAndBuild(sb, this.options, ')');
    }
}
