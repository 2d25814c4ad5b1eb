package ru.rt.video.app.payment.api.api;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

import ru.rt.video.app.payment.api.data.BankCardValidationRequest;
import ru.rt.video.app.payment.api.data.BankCardValidationResponse;
import ru.rt.video.app.payment.api.data.CreatePaymentRequest;
import ru.rt.video.app.payment.api.data.CreatePaymentResponse;

/**
 * The bank's card API. Built on the bare host ("https://127.0.0.1/", no "api/v2/"), and the same
 * calls also go to the per-method URLs that payment methods give (cardPayment and cardBinding), so
 * the paths stay relative.
 */
public interface IRemoteBankApi {

    @POST("bank/payments")
    Single<CreatePaymentResponse> createPayment(@Body CreatePaymentRequest request);

    @POST("bank/cards/validate")
    Single<BankCardValidationResponse> validateBankCard(@Body BankCardValidationRequest request);
}
