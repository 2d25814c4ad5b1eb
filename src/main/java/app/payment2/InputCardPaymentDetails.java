/*
 * Pairs a payment method with entered card data and a remember flag as a PaymentDetails subtype.
 */
package app.payment2;

import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.payment.api.data.InputCardData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents payment with entered bank card data.
 */
public final class InputCardPaymentDetails extends PaymentDetails {
    public final InputCardData inputCardData;
    public final boolean remember;

    public InputCardPaymentDetails(PaymentMethod paymentMethod, InputCardData inputCardData, boolean remember) {
        super(paymentMethod, null);
        // The superclass has already stored paymentMethod when these checks run, but a null
        // argument still aborts construction.
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        Intrinsics.checkNotNullParameter(inputCardData, "inputCardData");
        this.inputCardData = inputCardData;
        this.remember = remember;
    }
}
