package app.payment2;

import ru.rt.video.app.networkdata.data.PaymentMethod;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Subclasses of this class describe how a purchase option is paid for.
 */
public abstract class PaymentDetails {
    public final PaymentMethod paymentMethod;

    public PaymentDetails(PaymentMethod paymentMethod, DefaultConstructorMarker marker) {
        this.paymentMethod = paymentMethod;
    }
}
