/*
 * Immutable value describing a purchase paid by bank card: the chosen purchase option, the payment
 * method and a map of extra arguments. Equality, hashing and text form all cover exactly these
 * three fields.
 */
package purchase.state;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.PurchaseOption;

public final class PurchaseByBankCard
        extends PurchaseState
{
    private final PurchaseOption purchase;
    private final PaymentMethod paymentMethod;
    private final Map<String, Object> arguments;

    public PurchaseByBankCard(PurchaseOption purchaseOption, PaymentMethod paymentMethod,
                              Map<String, Object> map)
    {
        // The superclass ignores this argument, so null is passed.
        super(null);
        this.purchase = purchaseOption;
        this.paymentMethod = paymentMethod;
        this.arguments = map;
    }

    public final Map<String, Object> getArguments()
    {
        return this.arguments;
    }

    public final PaymentMethod getPaymentMethod()
    {
        return this.paymentMethod;
    }

    public final PurchaseOption getPurchase()
    {
        return this.purchase;
    }

    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseByBankCard)) {
            return false;
        }
        PurchaseByBankCard purchaseByBankCard = (PurchaseByBankCard) obj;
        // Intrinsics.areEqual is null-safe, so equals tolerates null fields, unlike hashCode
        // below.
        return Intrinsics.areEqual(this.purchase, purchaseByBankCard.purchase)
                && Intrinsics.areEqual(this.paymentMethod, purchaseByBankCard.paymentMethod)
                && Intrinsics.areEqual(this.arguments, purchaseByBankCard.arguments);
    }

    public int hashCode()
    {
        // Computes (purchase*31 + paymentMethod)*31 + arguments; with hashes 1, 2 and 3 that gives
        // (31+2)*31+3 = 1026. All three fields must be non-null or this throws
        // NullPointerException.
        return this.arguments.hashCode() + ((this.paymentMethod.hashCode()
                + (this.purchase.hashCode() * 31)) * 31);
    }

    public String toString()
    {
        // Fields are appended in declaration order, each after its own label, and closed with a
        // parenthesis.
        StringBuilder builder = text.StringBuilders.create("PurchaseByBankCard(purchase=");
        builder.append(this.purchase);
        builder.append(", paymentMethod=");
        builder.append(this.paymentMethod);
        builder.append(", arguments=");
        builder.append(this.arguments);
        builder.append(')');
        return builder.toString();
    }
}
