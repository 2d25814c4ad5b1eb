/*
 * Pairs a required response code with an optional value of any type; equality and hash use both,
 * and toString prints them under the name "Result".
 */
package billing;

import kotlin.jvm.internal.Intrinsics;

public final class BillingResult<T> {
    public final BillingResponseCode billingResponse;
    public final T value;

    public BillingResult(BillingResponseCode billingResponse, T value) {
        // Only the code is checked; value may be null, and equals then matches it only against
        // another null.
        Intrinsics.checkNotNullParameter(billingResponse, "billingResponse");
        this.billingResponse = billingResponse;
        this.value = value;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BillingResult)) {
            return false;
        }
        BillingResult billingResult = (BillingResult) other;
        return this.billingResponse == billingResult.billingResponse && Intrinsics.areEqual(this.value, billingResult.value);
    }

    public int hashCode() {
        // Example: a code hash h with a null value gives h*31, and a value with hash v gives h*31
        // + v.
        int result = this.billingResponse.hashCode() * 31;
        return result + (value == null ? 0 : value.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Result(billingResponse=");
        sb.append(this.billingResponse);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(')');
        return sb.toString();
    }
}
