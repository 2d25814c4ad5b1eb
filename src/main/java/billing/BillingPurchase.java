/*
 * Holds one purchase record as seven public final fields copied straight from the constructor with
 * no checks, and gives it value semantics: equals compares all seven, and hashCode and toString
 * cover the same fields in the same order.
 */
package billing;

import hashing.StringHashes;
import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;

public final class BillingPurchase {
    public final String originalJson;
    public final String orderId;
    public final String packageName;
    public final String purchaseToken;
    public final long purchaseTime;
    public final String signature;
    public final String sku;

    /**
     * Nulls are accepted here and equals tolerates them, but hashCode calls hashCode on
     * originalJson and signature directly, so those two must be non-null before the object is
     * hashed or put in a hash-based collection.
     */
    public BillingPurchase(String originalJson, String sku, String purchaseToken, String orderId, String packageName, long purchaseTime, String signature) {
        this.originalJson = originalJson;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.packageName = packageName;
        this.purchaseTime = purchaseTime;
        this.signature = signature;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BillingPurchase)) {
            return false;
        }
        BillingPurchase billingPurchase = (BillingPurchase) other;
        return Intrinsics.areEqual(this.originalJson, billingPurchase.originalJson) && Intrinsics.areEqual(this.sku, billingPurchase.sku) && Intrinsics.areEqual(this.purchaseToken, billingPurchase.purchaseToken) && Intrinsics.areEqual(this.orderId, billingPurchase.orderId) && Intrinsics.areEqual(this.packageName, billingPurchase.packageName) && this.purchaseTime == billingPurchase.purchaseTime && Intrinsics.areEqual(this.signature, billingPurchase.signature);
    }

    public int hashCode() {
        // Starts from originalJson's hash times 31 and chains sku, purchaseToken, orderId and
        // packageName, each mix taking the previous result. It then adds purchaseTime's
        // Long.hashCode (its high and low halves XORed), multiplies by 31 and finally adds
        // signature's hash.
        return this.signature.hashCode() + ((Long.hashCode(this.purchaseTime) + StringHashes.mix(this.packageName, StringHashes.mix(this.orderId, StringHashes.mix(this.purchaseToken, StringHashes.mix(this.sku, this.originalJson.hashCode() * 31, 31), 31), 31), 31)) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("BillingPurchase(originalJson=");
        sb.append(this.originalJson);
        sb.append(", sku=");
        sb.append(this.sku);
        sb.append(", purchaseToken=");
        sb.append(this.purchaseToken);
        sb.append(", orderId=");
        sb.append(this.orderId);
        sb.append(", packageName=");
        sb.append(this.packageName);
        sb.append(", purchaseTime=");
        sb.append(this.purchaseTime);
        sb.append(", signature=");
        return StringBuilders.appendAndClose(sb, this.signature, ')');
    }
}
