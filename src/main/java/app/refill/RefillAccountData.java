/*
 * An immutable value holding a payment method, the allowed refill range, the chosen refill amount
 * and the balance as whole numbers. It is Serializable, so it can be stored or passed along as one
 * object. Equality, hashing and the text form all use the same five fields. copy swaps only the
 * payment method by way of the mask-driven helper.
 */
package app.refill;

import text.StringBuilders;

import java.io.Serializable;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import utils.TextBuilder;
import ru.rt.video.app.networkdata.data.PaymentMethod;

public final class RefillAccountData implements Serializable {
    private final int balance;
    private final PaymentMethod paymentMethod;
    private final int refillAmount;
    private final int refillAmountMax;
    private final int refillAmountMin;

    public RefillAccountData(PaymentMethod paymentMethod, int refillAmountMax, int refillAmountMin, int refillAmount, int balance) {
        // paymentMethod must not be null, and the check fails fast with an exception. The amounts
        // are stored as given, and nothing here orders min, amount and max.
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        this.paymentMethod = paymentMethod;
        this.refillAmountMax = refillAmountMax;
        this.refillAmountMin = refillAmountMin;
        this.refillAmount = refillAmount;
        this.balance = balance;
    }

    /** A copy that pays with paymentMethod, the amounts and balance kept. */
    public final RefillAccountData copy(PaymentMethod paymentMethod) {
        // Mask 30 is 2+4+8+16, so the four int bits are set and bit 1 is clear. The four ints are
        // taken from this instance and the payment method from the argument, and the zeros passed
        // here are ignored.
        return copy$default(this, paymentMethod, 0, 0, 0, 0, 30);
    }

    // Each set bit of i14 takes the matching field from the given instance instead of the argument.
    public static RefillAccountData copy$default(RefillAccountData refillAccountData, PaymentMethod paymentMethod, int i10, int i11, int i12, int i13, int i14) {
        if ((i14 & 1) != 0) {
            paymentMethod = refillAccountData.paymentMethod;
        }
        if ((i14 & 2) != 0) {
            i10 = refillAccountData.refillAmountMax;
        }
        int i15 = i10;
        if ((i14 & 4) != 0) {
            i11 = refillAccountData.refillAmountMin;
        }
        int i16 = i11;
        if ((i14 & 8) != 0) {
            i12 = refillAccountData.refillAmount;
        }
        int i17 = i12;
        if ((i14 & 16) != 0) {
            i13 = refillAccountData.balance;
        }
        // The null check runs after the mask is resolved, so a null argument whose bit is set has
        // already been replaced by the instance's payment method.
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        return new RefillAccountData(paymentMethod, i15, i16, i17, i13);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefillAccountData)) {
            return false;
        }
        RefillAccountData refillAccountData = (RefillAccountData) obj;
        // The payment method is compared with a null-safe equals, and the ints are compared by
        // value.
        return Intrinsics.areEqual(this.paymentMethod, refillAccountData.paymentMethod) && this.refillAmountMax == refillAccountData.refillAmountMax && this.refillAmountMin == refillAccountData.refillAmountMin && this.refillAmount == refillAccountData.refillAmount && this.balance == refillAccountData.balance;
    }

    public final int getBalance() {
        return this.balance;
    }

    public final PaymentMethod getPaymentMethod() {
        return this.paymentMethod;
    }

    public final int getRefillAmount() {
        return this.refillAmount;
    }

    public final int getRefillAmountMax() {
        return this.refillAmountMax;
    }

    public final int getRefillAmountMin() {
        return this.refillAmountMin;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, folded in declaration order with factor 31, so
        // equal instances hash alike.
        return Integer.hashCode(this.balance) + HashUtils.combineHash(this.refillAmount, HashUtils.combineHash(this.refillAmountMin, HashUtils.combineHash(this.refillAmountMax, this.paymentMethod.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public String toString() {
        StringBuilder sbCreate = StringBuilders.create("RefillAccountData(paymentMethod=");
        sbCreate.append(this.paymentMethod);
        sbCreate.append(", refillAmountMax=");
        sbCreate.append(this.refillAmountMax);
        sbCreate.append(", refillAmountMin=");
        sbCreate.append(this.refillAmountMin);
        sbCreate.append(", refillAmount=");
        sbCreate.append(this.refillAmount);
        sbCreate.append(", balance=");
        return TextBuilder.appendAndGet(sbCreate, this.balance, ')');
    }
}
