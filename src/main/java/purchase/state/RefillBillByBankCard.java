/*
 * Purchase state carrying the data for refilling an account balance by bank card. Two states are
 * equal when their refill data are equal, compared null-safely.
 */
package purchase.state;

import kotlin.jvm.internal.Intrinsics;
import app.refill.RefillAccountData;

public final class RefillBillByBankCard
        extends PurchaseState
{
    private final RefillAccountData refillAccountData;

    public RefillBillByBankCard(RefillAccountData refillAccountData)
    {
        super(null);
        this.refillAccountData = refillAccountData;
    }

    public final RefillAccountData getRefillAccountData()
    {
        return this.refillAccountData;
    }

    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefillBillByBankCard)) {
            return false;
        }
        return Intrinsics.areEqual(this.refillAccountData, ((RefillBillByBankCard) obj).refillAccountData);
    }

    public int hashCode()
    {
        // Reuses the data's own hash unchanged, so the field must be non-null here even though
        // equals accepts null.
        return this.refillAccountData.hashCode();
    }

    public String toString()
    {
        // Output wraps the data's own toString in the class label and a closing parenthesis.
        StringBuilder builder = text.StringBuilders.create("RefillBillByBankCard(refillAccountData=");
        builder.append(this.refillAccountData);
        builder.append(')');
        return builder.toString();
    }
}
