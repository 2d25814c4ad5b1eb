/*
 * Wraps a billing response code in a checked exception whose message, equality, hash and string
 * form all come from that one code, so two exceptions carrying the same code compare equal.
 */
package billing;

import kotlin.jvm.internal.Intrinsics;

public final class BillingException extends Exception {
    private final BillingResponseCode billingResponse;

    public BillingException(BillingResponseCode billingResponse) {
        // The super call has to come first, so the message is built before the null check on the
        // next line can reject a null code.
        super(Intrinsics.stringPlus("billingResponse = ", billingResponse));
        Intrinsics.checkNotNullParameter(billingResponse, "billingResponse");
        this.billingResponse = billingResponse;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Codes are compared with ==, by identity, rather than through equals.
        return (other instanceof BillingException) && this.billingResponse == ((BillingException) other).billingResponse;
    }

    public final BillingResponseCode getBillingResponse() {
        return this.billingResponse;
    }

    public int hashCode() {
        return this.billingResponse.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("BillingException(billingResponse=");
        sb.append(this.billingResponse);
        sb.append(')');
        return sb.toString();
    }
}
