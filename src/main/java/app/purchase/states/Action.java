/*
 * Holds one purchase action as a value object: a certificate type, a purchase variant and a
 * description. equals, hashCode and toString all read the same three fields, so an instance works
 * as a map key or set member as long as those fields stay unchanged.
 */
package app.purchase.states;

import app.cache.StringBuilderUtil;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Action implements Serializable {
    private String description;
    private PurchaseVariant option;
    private CertificateType type;

    public final CertificateType getType() {
        return this.type;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Action)) {
            return false;
        }
        Action action = (Action) other;
        return this.type == action.type && Intrinsics.areEqual(this.option, action.option) && Intrinsics.areEqual(this.description, action.description);
    }

    /**
     * Folds type, option and description with multiplier 31, and a null field counts as 0. With
     * all three null the result is (0*31+0)*31+0 = 0.
     */
    public int hashCode() {
        CertificateType certificateType = this.type;
        int typeHash = (certificateType == null ? 0 : certificateType.hashCode()) * 31;
        PurchaseVariant purchaseVariant = this.option;
        int optionHash = (typeHash + (purchaseVariant == null ? 0 : purchaseVariant.hashCode())) * 31;
        String description = this.description;
        return optionHash + (description != null ? description.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Action(type=").append(this.type).append(", option=").append(this.option).append(", description=");
        return StringBuilderUtil.appendWithSeparator(sb, this.description, ')');
    }
}
