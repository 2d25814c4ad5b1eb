/*
 * Carries the inputs for paying for a purchase option with a linked bank card: the purchase, an
 * optional card, an optional payment method and an extra arguments map. It is an immutable value
 * whose equals, hashCode and toString all use the same four fields in the same order, so two
 * instances built from equal parts compare equal and hash alike.
 */
package app.payment.linkedcard;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Map;

import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.payment.api.data.BankCard;

public final class LinkedCardPaymentParams implements Serializable {
    private final Map<String, Object> arguments;
    private final BankCard bankCard;
    private final PaymentMethod paymentMethod;
    private final PurchaseOption purchase;

    /**
     * Purchase and arguments are checked up front, and a null for either fails at construction;
     * bankCard and paymentMethod may be null, which equals and hashCode both tolerate.
     */
    public LinkedCardPaymentParams(PurchaseOption purchase, BankCard bankCard, PaymentMethod paymentMethod, Map<String, Object> arguments) {
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        this.purchase = purchase;
        this.bankCard = bankCard;
        this.paymentMethod = paymentMethod;
        this.arguments = arguments;
    }

    public final Map<String, Object> getArguments() {
        return this.arguments;
    }

    public final BankCard getBankCard() {
        return this.bankCard;
    }

    public final PaymentMethod getPaymentMethod() {
        return this.paymentMethod;
    }

    public final PurchaseOption getPurchase() {
        return this.purchase;
    }

    @Override
    public boolean equals(Object other) {
        boolean res;

        if (this != other) {
            if (other instanceof LinkedCardPaymentParams) {
                LinkedCardPaymentParams linkedCardPaymentParams = (LinkedCardPaymentParams) other;

                // Fields are compared null-safely in the order purchase, bankCard, paymentMethod,
                // arguments, and the first mismatch decides false.
                if (!Intrinsics.areEqual(this.purchase, linkedCardPaymentParams.purchase)) {
                    res = false;
                } else if (!Intrinsics.areEqual(this.bankCard, linkedCardPaymentParams.bankCard)) {
                    res = false;
                } else if (!Intrinsics.areEqual(this.paymentMethod, linkedCardPaymentParams.paymentMethod)) {
                    res = false;
                } else if (!Intrinsics.areEqual(this.arguments, linkedCardPaymentParams.arguments)) {
                    res = false;
                } else {
                    res = true;
                }
            } else {
                res = false;
            }
        } else {
            res = true;
        }

        return res;
    }

    @Override
    public int hashCode() {
        // Purchase and arguments can never be null after construction, so only the two optional
        // fields need a null guard, and a null one counts as 0.
        int i = this.purchase.hashCode();
        int i2 = bankCard != null ? bankCard.hashCode() : 0;
        int i22 = i2 + (i * 31);
        int i3 = paymentMethod != null ? paymentMethod.hashCode() : 0;
        // Each step multiplies the running value by 31 and adds the next field's hash, wrapping on
        // overflow. For example, purchase hash 1 with both optional fields null and arguments hash
        // 0 gives 31, then 961, then 29791.
        return ((i22 * 31) + i3) * 31 + this.arguments.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BuyWithLinkedCardInputParams(purchase=");
        sb.append(this.purchase);
        sb.append(", bankCard=");
        sb.append(this.bankCard);
        sb.append(", paymentMethod=");
        sb.append(this.paymentMethod);
        sb.append(", arguments=");
        sb.append(this.arguments);
        sb.append(")");
        return sb.toString();
    }
}
