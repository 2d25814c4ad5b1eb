/*
 * Pairs a payment method with a BankCard as a PaymentDetails subtype.
 */
package app.payment2;

import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.payment.api.data.BankCard;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents payment with a bank card.
 */
public final class BankCardPaymentDetails extends PaymentDetails {
    public final BankCard bankCard;

    public BankCardPaymentDetails(PaymentMethod paymentMethod, BankCard bankCard) {
        super(paymentMethod, null);
        // Java requires the super call to come first, so both arguments are checked only after it
        // runs; a null still aborts construction.
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        Intrinsics.checkNotNullParameter(bankCard, "bankCard");
        this.bankCard = bankCard;
    }
}
