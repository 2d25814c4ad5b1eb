package app.payment2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.payment.api.api.IRemoteBankApi;
import ru.rt.video.app.payment.api.data.CreatePaymentRequest;

/**
 * Лямбда-обёртка для вызова createPayment с заданным запросом.
 *
 * @property request параметры запроса на создание платежа
 */
public final class CreatePaymentCall extends Lambda implements Function1 {
    public final CreatePaymentRequest request;

    /**
     * The request is held as given and passed to every call of invoke.
     */
    public CreatePaymentCall(CreatePaymentRequest request) {
        super(1);
        this.request = request;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be an IRemoteBankApi; anything else throws ClassCastException.
        IRemoteBankApi receiver = (IRemoteBankApi) obj;
        return receiver.createPayment(request);
    }
}
