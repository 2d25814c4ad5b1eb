/*
 * Marks a purchase option as STARTED or ENDED, with value equality over the option and the phase.
 */
package billing;

import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.PurchaseOption;

public final class PurchaseStatus {
    public final PurchaseOption purchaseOption;
    public final Phase status;

    public enum Phase {
        STARTED,
        ENDED
    }

    public PurchaseStatus(PurchaseOption purchaseOption, Phase status) {
        // Only status is checked; purchaseOption may be null for equals and toString, but hashCode
        // calls its hashCode, so it must be non-null before hashing.
        Intrinsics.checkNotNullParameter(status, "status");
        this.purchaseOption = purchaseOption;
        this.status = status;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseStatus)) {
            return false;
        }
        PurchaseStatus purchaseStatus = (PurchaseStatus) other;
        return Intrinsics.areEqual(this.purchaseOption, purchaseStatus.purchaseOption) && this.status == purchaseStatus.status;
    }

    public int hashCode() {
        // The option's hash times 31 plus the phase's hash.
        return this.status.hashCode() + (this.purchaseOption.hashCode() * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("PurchaseStatus(purchaseOption=");
        sb.append(this.purchaseOption);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(')');
        return sb.toString();
    }
}
