/*
 * Wraps a single ServiceOption so that a purchase state is compared, hashed and printed by that
 * option alone.
 */
package app.purchase.states;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseState implements Serializable {
    private ServiceOption service;

    public final ServiceOption getService() {
        return this.service;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof PurchaseState) && Intrinsics.areEqual(this.service, ((PurchaseState) other).service);
    }

    public int hashCode() {
        ServiceOption serviceOption = this.service;
        // A missing service hashes to 0, which matches equals, where two states with null services
        // count as equal.
        if (serviceOption == null) {
            return 0;
        }
        return serviceOption.hashCode();
    }

    public String toString() {
        return "PurchaseState(service=" + this.service + ')';
    }
}
