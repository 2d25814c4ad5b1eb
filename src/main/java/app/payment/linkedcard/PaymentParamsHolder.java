package app.payment.linkedcard;

/**
 * Exposes the LinkedCardPaymentParams an implementer holds; callers read them through getPaymentParams (getParams would clash with Context.getParams).
 */
public interface PaymentParamsHolder {
    LinkedCardPaymentParams getPaymentParams();
}
