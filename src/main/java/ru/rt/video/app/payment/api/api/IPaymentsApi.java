package ru.rt.video.app.payment.api.api;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.rt.video.app.networkdata.data.BuyContentRequest;
import ru.rt.video.app.networkdata.data.BuyContentResponse;
import ru.rt.video.app.networkdata.data.CancelSubscriptionBody;
import ru.rt.video.app.networkdata.data.CancelSubscriptionResponse;
import ru.rt.video.app.networkdata.data.ConfirmTicketEmptyBody;
import ru.rt.video.app.networkdata.data.ListPaymentMethodsResponse;
import ru.rt.video.app.networkdata.data.PaymentMethodsResponse;
import ru.rt.video.app.networkdata.data.TicketResponse;
import ru.rt.video.app.payment.api.data.AccountRefillBody;
import ru.rt.video.app.payment.api.data.AccountRefillResponse;
import ru.rt.video.app.payment.api.data.AccountSummary;
import ru.rt.video.app.payment.api.data.AddBankCardResponse;
import ru.rt.video.app.payment.api.data.DeleteBankCardResponse;
import ru.rt.video.app.payment.api.data.GetBankCardsResponse;

/**
 * Payments backend: purchases, account refill, bank cards and payment methods. Created from the
 * app's Retrofit instance, so paths are relative to the same "api/v2/" base as IRemoteApi.
 */
public interface IPaymentsApi {

    @POST("payments/purchases")
    Single<BuyContentResponse> buy(@Body BuyContentRequest request);

    /**
     * Confirms the ticket of a refill or a card binding; the body is empty.
     */
    @POST("payments/tickets/{ticketId}/confirm")
    Single<TicketResponse> confirmTicket(@Path("ticketId") String ticketId, @Body ConfirmTicketEmptyBody body);

    @POST("payments/subscriptions/cancel")
    Single<CancelSubscriptionResponse> unsubscribe(@Body CancelSubscriptionBody body);

    @GET("payments/account_summary")
    Single<AccountSummary> getAccountSummary();

    @POST("payments/account/refill")
    Single<AccountRefillResponse> refillAccount(@Body AccountRefillBody body);

    @GET("payments/bank_cards")
    Single<GetBankCardsResponse> getBankCards();

    @DELETE("payments/bank_cards/{id}")
    Single<DeleteBankCardResponse> deleteBankCard(@Path("id") int bankCardId);

    /**
     * Starts binding a new card; the response carries the order and ticket ids for validation.
     */
    @POST("payments/bank_cards/binding")
    Single<AddBankCardResponse> startBankCardBinding();

    /**
     * Methods of one payment type, e.g. "purchase".
     */
    @GET("payments/methods/{type}")
    Single<PaymentMethodsResponse> getPaymentMethods(@Path("type") String type);

    /**
     * Payment types with their methods; type "account_refill" or "purchase" filters, null lists
     * them all.
     */
    @GET("payments/methods")
    Single<ListPaymentMethodsResponse> getPaymentMethodsByType(@Query("type") String type);
}
