package app.payment2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.payment.api.api.IRemoteBankApi;
import ru.rt.video.app.payment.api.data.BankCardValidationRequest;

/**
 * Implementation of {@link Function1} that calls validateBankCard on the remote bank API
 * with the given request.
 */
public final class ValidateBankCardCall extends Lambda implements Function1 {
    public final BankCardValidationRequest bankCardValidationRequest;

    /**
     * The validation request is held as given and reused on each call to invoke.
     */
    public ValidateBankCardCall(BankCardValidationRequest bankCardValidationRequest) {
        super(1);
        this.bankCardValidationRequest = bankCardValidationRequest;
    }

    @Override
    public Object invoke(Object obj) {
        // invoke accepts only an IRemoteBankApi; any other argument throws ClassCastException
        // before the API is called.
        IRemoteBankApi iRemoteBankApi = (IRemoteBankApi) obj;
        return iRemoteBankApi.validateBankCard(bankCardValidationRequest);
    }
}
