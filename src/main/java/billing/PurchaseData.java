/*
 * Holds a ticket id and its purchase JSON as an immutable, serializable pair of strings; both are
 * required, and equals, hashCode and toString use them in that order.
 */
package billing;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;

public final class PurchaseData implements Serializable {
    private final String purchaseJson;
    private final String ticketId;

    /**
     * Both arguments are rejected when null, so the getters, equals and hashCode never see a null
     * field.
     */
    public PurchaseData(String ticketId, String purchaseJson) {
        Intrinsics.checkNotNullParameter(ticketId, "ticketId");
        Intrinsics.checkNotNullParameter(purchaseJson, "purchaseJson");
        this.ticketId = ticketId;
        this.purchaseJson = purchaseJson;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseData)) {
            return false;
        }
        PurchaseData purchaseData = (PurchaseData) other;
        return Intrinsics.areEqual(this.ticketId, purchaseData.ticketId) && Intrinsics.areEqual(this.purchaseJson, purchaseData.purchaseJson);
    }

    public final String getPurchaseJson() {
        return this.purchaseJson;
    }

    public final String getTicketId() {
        return this.ticketId;
    }

    public int hashCode() {
        // ticketId's hash times 31 plus the JSON's hash; for example, hashes 2 and 5 give 2*31 + 5
        // = 67.
        return this.purchaseJson.hashCode() + (this.ticketId.hashCode() * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("PurchaseData(ticketId=");
        sb.append(this.ticketId);
        sb.append(", purchaseJson=");
        return StringBuilders.appendAndClose(sb, this.purchaseJson, ')');
    }
}
