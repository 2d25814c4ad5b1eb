package app.payment.linkedcard;

/**
 * Exposes the LinkedCardPaymentParams an implementer holds; callers read them through getParams.
 */
public interface PaymentParamsHolder {
    LinkedCardPaymentParams getParams();
}
