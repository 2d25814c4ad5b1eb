/*
 * Declares payment operations for cards, purchases, subscriptions and account refills. Observable
 * methods stream state such as binding progress, bind-card status, messages, payment options and
 * card deletions, while Single methods perform one request each. The post and set methods take
 * values from callers and return nothing.
 */
package app.payment2;

import java.util.Map;

import ru.rt.video.app.networkdata.data.BuyContentResponse;
import ru.rt.video.app.networkdata.data.CancelSubscriptionResponse;
import ru.rt.video.app.networkdata.data.OptionsPaymentMethod;
import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.PaymentMethodsResponse;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.TicketResponse;
import ru.rt.video.app.payment.api.data.AccountRefillResponse;
import ru.rt.video.app.payment.api.data.AccountSummary;
import ru.rt.video.app.payment.api.data.BankCard;
import ru.rt.video.app.payment.api.data.BindBankCardStatus;
import ru.rt.video.app.payment.api.data.GetBankCardsResponse;
import ru.rt.video.app.payment.api.data.InputCardData;

import app.util4.Optional;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Pair;
import core.ResultUtils;

public interface PaymentsInteractor {

    Observable<Boolean> observeBindingInProgress();

    Observable<ResultUtils<String>> observeMessages();

    Observable<BindBankCardStatus> observeBindBankCardStatus();

    Observable<Optional<OptionsPaymentMethod>> observeOptionsPaymentMethods();

    Single<GetBankCardsResponse> getBankCards();

    Single<Boolean> deleteBankCard(BankCard bankCard);

    void setBankCardsUpdateNeeded(boolean isNeeded);

    void postPendingAction(Object pendingAction);

    void postOptionsPaymentMethods(Optional<OptionsPaymentMethod> optionsPaymentMethods);

    void postBindCardStatus(BindBankCardStatus status);

    /**
     * In this package, PaymentDetails comes as BankCardPaymentDetails holding a BankCard or as
     * InputCardPaymentDetails holding InputCardData; the result is a single String.
     */
    Single<String> payWithPaymentDetails(
            PurchaseOption purchaseOption,
            PaymentDetails paymentDetails,
            Map<String, Object> analyticData);

    /**
     * Each emission pairs a card with a Boolean flag.
     */
    Observable<Pair<BankCard, Boolean>> observeBankCardDeletion();

    Single<PaymentMethodsResponse> fetchPaymentMethods();

    Single<TicketResponse> addBankCard(InputCardData data);

    Single<PaymentMethodsResponse> fetchAllPaymentMethods();

    Single<PaymentMethodsResponse> getPaymentMethods(String generalPurchaseOptionId);

    Observable<Boolean> observeSubscriptionActive();

    boolean isPurchaseAvailable(PurchaseOption purchaseOption);

    /**
     * lastPaidDate is a boxed Boolean, so callers may pass null.
     */
    Single<CancelSubscriptionResponse> cancelSubscription(PurchaseOption purchaseOption, Boolean lastPaidDate);

    Single<TicketResponse> createPaymentWithCard(int paymentNumber, PaymentMethod paymentId, InputCardData inputCardData);

    Single<BuyContentResponse> buyContent(PaymentMethod paymentId, PurchaseOption purchaseOption, Map<String, Object> payData);

    Single<AccountSummary> getAccountSummary();

    /**
     * paySum is a primitive and always present, while payNumber and paymentId are boxed and may be
     * null.
     */
    Single<AccountRefillResponse> refillAccount(int paySum, Integer payNumber, Integer paymentId);

    /**
     * The Optional result lets the call succeed without a String value.
     */
    Single<Optional<String>> createPayment(PurchaseOption option, PaymentMethod paymentView, Map<String, Object> payData);
}
