/*
 * Implements the payment interactor on top of the payments backend and the remote bank API. It
 * returns RxJava Singles for buying content, refilling the account, creating bank payments,
 * binding, listing and deleting bank cards, and cancelling subscriptions. Purchase and
 * cancellation calls first check app integrity and fail with code -5 when it fails. Multi-step
 * flows chain backend calls with flatMap, map and side-effect helpers that receive this service
 * and a numeric selector. Shared state lives in subject fields: setters, flows and a broadcast
 * listener write to them, and the observe methods wrap them so callers can watch binding status,
 * messages, flags and option payment methods.
 */
package app.payment2;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.cache.CallbackConsumer;
import app.cache.ResponseExtractor;
import app.cache.ChainFunction;

import app.analytics.mappers.LoginFlowMapper;
import app.error.ApiErrorException;
import app.mapper.PaymentResponseMapper;
import app.mapper.ResponseMapper;
import app.network.errors.ServerErrorException;
import apicall.OneShotApiCall;
import app.ui.callbacks.ResultMapper;
import ads.AdRequestMapper;
import push.PushMessageListener;

import observables.SubjectObservable;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleJust;

import ru.rt.video.app.networkdata.data.BuyContentRequest;
import ru.rt.video.app.networkdata.data.BuyContentResponse;
import ru.rt.video.app.networkdata.data.CancelSubscriptionBody;
import ru.rt.video.app.networkdata.data.CancelSubscriptionResponse;
import ru.rt.video.app.networkdata.data.OptionsPaymentMethod;
import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.PaymentMethodsResponse;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.TicketResponse;
import ru.rt.video.app.networkdata.data.Variant;
import ru.rt.video.app.networkdata.data.push.DisplayData;
import ru.rt.video.app.networkdata.data.push.PopupNotification;
import ru.rt.video.app.networkdata.data.push.PushMessage;
import ru.rt.video.app.payment.api.api.IPaymentsApi;
import ru.rt.video.app.payment.api.api.IRemoteBankApi;
import ru.rt.video.app.payment.api.data.AccountRefillBody;
import ru.rt.video.app.payment.api.data.AccountRefillResponse;
import ru.rt.video.app.payment.api.data.AccountSummary;
import ru.rt.video.app.payment.api.data.BankCard;
import ru.rt.video.app.payment.api.data.BindBankCardState;
import ru.rt.video.app.payment.api.data.BindBankCardStatus;
import ru.rt.video.app.payment.api.data.CreatePaymentRequest;
import ru.rt.video.app.payment.api.data.CreatePaymentResponse;
import ru.rt.video.app.payment.api.data.GetBankCardsResponse;
import ru.rt.video.app.payment.api.data.InputCardData;
import ru.rt.video.app.tw.R;

import tv.AppInfoHelper;
import app.util4.ArgumentsExtractor;
import app.util4.BroadcastCallback;
import app.util4.EventsBroadcastManager;
import app.util4.Optional;
import app.util4.ResourceResolver;

import subjects.BehaviorValue;

import errors.WhenBranchException;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;
import core.ResultUtils;

import kotlin.collections.ArraysKt;

import dates.DateFormatter;

import time.ServerTimeState;

/**
 * Сервис для работы с оплатой через банковские карты.
 * Реализует интерфейс [PaymentsInteractor].
 */
public final class BankCardPaymentService implements PaymentsInteractor {
    public final IPaymentsApi paymentsApi;
    public final IRemoteBankApi remoteBankApi;
    public final PushMessageListener settings;
    public final AppInfoHelper securityChecker;
    public final ResourceResolver resources;
    public final OneShotApiCall eventTracker;
    /**
     * Card-binding status. addBankCard, postBindCardStatus and the BANK_CARD_CONFIRMED broadcast
     * listener write it, and observeBindBankCardStatus reads it.
     */
    public final BehaviorValue<BindBankCardStatus> bindStatusSubject;
    /**
     * Backs observeBankCardDeletion. No method of this class sets it directly.
     */
    public final BehaviorValue<Pair<BankCard, Boolean>> bankCardSubject;
    /**
     * Backs observeSubscriptionActive.
     */
    public final BehaviorValue<Boolean> bindingFlagSubject;
    /**
     * The name does not match its use: setBankCardsUpdateNeeded writes this subject, and
     * observeBindingInProgress reads it.
     */
    public final BehaviorValue<Boolean> readySubject;
    /**
     * Holds the values from postPendingAction, wrapped in ResultUtils, for observeMessages.
     */
    public final BehaviorValue<ResultUtils<String>> messageSubject;
    /**
     * A PublishSubject, unlike the other subjects here. An observer only gets the values posted by
     * postOptionsPaymentMethods after it subscribes.
     */
    public final PublishSubject<Optional<OptionsPaymentMethod>> paymentMethodsSubject;
    /** The same resolver as resources, under the name the refill and validation mappers read. */
    public final ResourceResolver resourceResolver;
    /** The same subject as bindStatusSubject, under the name the validation mapper reads. */
    public final BehaviorValue<BindBankCardStatus> bindBankCardStatusSubject;

    /**
     * Wires the collaborators, creates the subjects and registers the card-confirmation listener.
     * Construction therefore has a side effect on the given EventsBroadcastManager.
     */
    public BankCardPaymentService(ResourceResolver resources, IPaymentsApi paymentsApi,
                                  IRemoteBankApi remoteBankApi, PushMessageListener settings,
                                  AppInfoHelper securityChecker, OneShotApiCall eventTracker,
                                  EventsBroadcastManager eventsBroadcastManager) {
        this.paymentsApi = paymentsApi;
        this.remoteBankApi = remoteBankApi;
        this.settings = settings;
        this.securityChecker = securityChecker;
        this.resources = resources;
        this.eventTracker = eventTracker;
        this.bindStatusSubject = new BehaviorValue<>();
        this.bankCardSubject = new BehaviorValue<>();
        this.bindingFlagSubject = new BehaviorValue<>();
        BehaviorValue.Subscriber[] emptySubscribers;
        new AtomicReference<>(emptySubscribers = BehaviorValue.EMPTY);
        this.readySubject = new BehaviorValue<>();
        this.messageSubject = new BehaviorValue<>();
        new AtomicReference<>(emptySubscribers);
        this.paymentMethodsSubject = PublishSubject.create();
        this.resourceResolver = resources;
        this.bindBankCardStatusSubject = bindStatusSubject;
        new AtomicReference<>(emptySubscribers);

        // Регистрация слушателя события подтверждения привязки банковской карты.
        eventsBroadcastManager.register("BANK_CARD_CONFIRMED", new BroadcastCallback() {
            @Override
            public void onReceive(Map<String, ? extends Serializable> event) {
                // The extra is used only when it is a String. A missing key or a value of another
                // type falls back to the bank_card_binding_successful resource, formatted with an
                // empty argument.
                String message = event.get("BANK_CARD_CONFIRMED_EXTRA") instanceof String
                                 ? (String) event.get("BANK_CARD_CONFIRMED_EXTRA") : null;
                if (message == null) {
                    message = resources.getString(R.string.bank_card_binding_successful, "");
                }
                // The confirmed status carries no card data (null). Subscribers get only the
                // CONFIRMED state and the message.
                BindBankCardStatus status = new BindBankCardStatus(null,
                        BindBankCardState.CONFIRMED, message);
                bindStatusSubject.setValue(status);
            }
        });
    }

    /**
     * Создаёт обобщённую ошибку API.
     * @param message текст ошибки
     * @return исключение с переданным сообщением или ресурсом по умолчанию
     */
    public final ApiErrorException createGeneralError(String message) {
        // Error code -4 and the trailing 4 match what handleBuyResponse uses. For example,
        // createGeneralError(null) yields code -4 with the general_payment_error text.
        return new ApiErrorException(
                -4,
                message == null ? resources.getString(R.string.general_payment_error) : message,
                null,
                4);
    }

    /**
     * A purchase the backend accepted passes on; a refused one fails the chain with the message of
     * its notification, or the general payment error when it has none.
     */
    public final Single<BuyContentResponse> checkBuyResponse(BuyContentResponse response) {
        if (response.getSuccess()) {
            return Single.just(response);
        }
        PushMessage notification = response.getNotification();
        DisplayData display = notification == null ? null : notification.getDisplay();
        // Only the display message is consulted here. A popup body is ignored, unlike in
        // handleBuyResponse, so a refusal with only a popup body gets the general error text.
        return Single.error(createGeneralError(display == null ? null : display.getMessage()));
    }

    /**
     * Создаёт платёж в удалённом банке по введённым данным карты.
     * Если метод оплаты не передан, он берётся из методов покупки.
     */
    /** The bank payment of an account refill: createRemotePayment for the refill's order. */
    public final Single<CreatePaymentResponse> processRefillPayment(int amount, InputCardData cardData, String orderId, PaymentMethod method) {
        // Delegates unchanged, so a null method also triggers a lookup of the purchase methods.
        return createRemotePayment(amount, cardData, orderId, method);
    }

    public final Single<CreatePaymentResponse> createRemotePayment(int amount,
                                                                   InputCardData cardData,
                                                                   String orderId,
                                                                   PaymentMethod method) {
        // The expiry comes from the card date. Calendar.MONTH is zero-based, hence the +1: a card
        // date in March gives MONTH 2, which is sent as month 3.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(cardData.getCardDate());
        ServerTimeState serverTimeState = ServerTimeState.INSTANCE;
        // The timestamp comes from ServerTimeState rather than the device clock. The same
        // formatted string fills both date fields of the request.
        long now = ServerTimeState.currentTimeMillis();
        String date = DateFormatter.format(new Date(now));
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        String cardNumber = cardData.getCardNumber();
        String cardCvv = cardData.getCardCvv();
        // The request is complete before the payment method is known. ResultMapper receives it,
        // together with this service, once the method resolves.
        CreatePaymentRequest request = new CreatePaymentRequest(null, orderId, cardCvv, month, year, "IVAN IVANOV",
                cardNumber, amount, null, date, date, 0, 0, 6401, null);
        Single paymentMethodSource;
        // A given method is wrapped directly and needs no network call. Otherwise the purchase
        // methods are fetched and ANY_CARD_SELECTOR picks one from the response.
        if (method != null) {
            paymentMethodSource = new SingleJust<>(method);
        } else {
            Single<PaymentMethodsResponse> paymentMethods = fetchPaymentMethods();
            paymentMethodSource = new SingleMap<>(paymentMethods, ResponseMapper.ANY_CARD_SELECTOR);
        }
        // Because of flatMap, the remote payment starts only after the method resolves. A failed
        // method lookup fails the whole Single before any payment request.
        return new SingleFlatMap<>(paymentMethodSource, new ResultMapper(this, request));
    }

    /**
     * Удаляет привязанную банковскую карту.
     * @param bankCard карта для удаления
     */
    public final Single<Boolean> deleteBankCard(BankCard bankCard) {
        // onErrorResumeNext hands a failed delete to ChainFunction with this service and the card.
        // The Single it returns replaces the error instead of the chain failing outright.
        Single deleteResponse = paymentsApi.deleteBankCard(bankCard.getId())
                .onErrorResumeNext(new ChainFunction(this, bankCard));
        // The CallbackConsumer side effect runs on the raw delete response before
        // DELETE_RESULT_MAPPER reduces it to a Boolean.
        return new SingleMap<>(
                new SingleDoOnSuccess<>(
                        deleteResponse,
                        new CallbackConsumer(this, bankCard)),
                PaymentResponseMapper.DELETE_RESULT_MAPPER
        );
    }

    /**
     * Выполняет покупку с банковской картой.
     * @param purchaseOption опция покупки
     * @param bankCard привязанная карта
     * @param paymentMethod метод оплаты
     * @param extraArguments дополнительные аргументы запроса
     */
    public final Single<String> buyWithBankCard(PurchaseOption purchaseOption,
                                                BankCard bankCard,
                                                PaymentMethod paymentMethod,
                                                Map<String, Object> extraArguments) {
        // Copies the caller's map, so adding bank_card_id never changes extraArguments itself.
        HashMap<String, Object> params = new HashMap<>(extraArguments);
        // buyContentWithMethod reads this key back. It forwards the value only if it is an
        // Integer.
        ArgumentsExtractor.putArgument(params, "bank_card_id", bankCard.getId());

        Single<BuyContentResponse> buyResponse = buyContentWithMethod(
                purchaseOption, params, paymentMethod.getId());

        // Steps run in this order: buy, then PaymentFlowMapper selector 4, then BANK_CARD_MAPPER
        // to a String, then TicketEventConsumer selector 1 on that String. An error at any step
        // skips the steps after it.
        return new SingleDoOnSuccess<>(
                new SingleMap<>(
                        new SingleFlatMap<>(buyResponse, new PaymentFlowMapper(this, 4)),
                        PaymentResponseMapper.BANK_CARD_MAPPER),
                new TicketEventConsumer(this, 1)
        );
    }

    /**
     * Выполняет покупку через указанный [paymentMethodId].
     * @param purchaseOption опция покупки
     * @param extraArguments дополнительные аргументы запроса
     * @param paymentMethodId идентификатор метода оплаты (может быть null)
     * @return [Single], эмитящий [BuyContentResponse]
     */
    public final Single<BuyContentResponse> buyContentWithMethod(PurchaseOption purchaseOption,
                                                                 Map<String, Object> extraArguments,
                                                                 Integer paymentMethodId) {
        Single<BuyContentResponse> result;
        // The integrity check runs when this method is called, not at subscription. A failing
        // check yields an already-failed Single with code -5 and makes no backend call.
        if (!securityChecker.isAppIntact()) {
            // Приложение модифицировано: покупка недоступна.
            String message = resources.getString(R.string.purchase_app_is_cracked);
            result = Single.error(new ApiErrorException(-5, message, null, 4));
        } else {
            Integer contentId;
            Integer optionId;
            Integer serviceId;
            // Service purchases send only the service id. Content purchases send the content id
            // and option id, and the service id is null.
            if (purchaseOption.isServicePurchase()) {
                serviceId = purchaseOption.getServiceId();
                contentId = null;
                optionId = null;
            } else {
                contentId = purchaseOption.getContentId();
                optionId = purchaseOption.getId();
                serviceId = null;
            }
            // Extra arguments are untyped, and each one is forwarded only if it has the expected
            // runtime type. For example, a bank_card_id given as the String "5" or as a Long
            // becomes null without any error.
            Object bankCardId = extraArguments.get("bank_card_id");
            Object bonusPriceId = extraArguments.get("bonus_price_id");
            Object isConfirmed = extraArguments.get("is_confirmed");
            Object variantId = extraArguments.get("variant_id");
            Object components = extraArguments.get("components");
            Object priceId = extraArguments.get("price_id");
            // The fifth request field is always TRUE. doOnSuccess comes before onErrorReturn, so
            // CallbackConsumer sees only real backend responses. PaymentFlowMapper selector 5 then
            // turns any failure into a BuyContentResponse value instead of an error.
            result = paymentsApi.buy(
                    new BuyContentRequest(
                        bankCardId instanceof Integer ? (Integer) bankCardId : null,
                        bonusPriceId instanceof Integer ? (Integer) bonusPriceId : null,
                        contentId,
                        isConfirmed instanceof Boolean ? (Boolean) isConfirmed : null,
                        Boolean.TRUE,
                        paymentMethodId,
                        optionId,
                        serviceId,
                        variantId instanceof Integer ? (Integer) variantId : null,
                        components instanceof List ? (List) components : null,
                        priceId instanceof Integer ? (Integer) priceId : null
                    ))
                    .doOnSuccess(new CallbackConsumer((Map) extraArguments, this))
                    .onErrorReturn(new PaymentFlowMapper(this, 5));
        }
        return result;
    }

    /**
     * Возвращает список банковских карт.
     */
    @Override
    public Single<GetBankCardsResponse> getBankCards() {
        // Pass-through to the backend with no mapping.
        return paymentsApi.getBankCards();
    }

    /**
     * Возвращает доступные методы пополнения счёта.
     */
    @Override
    public Single<PaymentMethodsResponse> fetchAllPaymentMethods() {
        // Requests the account_refill methods. The list is then reshaped by PAYMENT_METHODS and
        // narrowed by REFILL_METHOD.
        return paymentsApi.getPaymentMethodsByType("account_refill")
                .map(ResponseMapper.PAYMENT_METHODS)
                .map(ResponseExtractor.REFILL_METHOD);
    }

    /**
     * Возвращает сводку аккаунта пользователя.
     */
    @Override
    public Single<AccountSummary> getAccountSummary() {
        return paymentsApi.getAccountSummary();
    }

    /**
     * Возвращает доступные методы покупки.
     */
    @Override
    public Single<PaymentMethodsResponse> fetchPaymentMethods() {
        // Same shape as fetchAllPaymentMethods, but for purchase methods. createRemotePayment
        // relies on this when no method is given.
        return paymentsApi.getPaymentMethodsByType("purchase")
                .map(ResponseMapper.PAYMENT_METHODS_COPY)
                .map(ResponseExtractor.PURCHASE_METHOD);
    }

    /**
     * Публикует новое значение в поток, возвращаемый [observeBindingInProgress].
     */
    @Override
    public void setBankCardsUpdateNeeded(boolean needed) {
        // Writes readySubject, so the value surfaces through observeBindingInProgress.
        readySubject.setValue(needed);
    }

    /**
     * Отменяет подписку на указанную опцию покупки.
     */
    @Override
    public Single<CancelSubscriptionResponse> cancelSubscription(PurchaseOption option, Boolean flag) {
        Single<CancelSubscriptionResponse> result;
        // Same synchronous integrity check as buyContentWithMethod, with the same -5 error.
        if (!securityChecker.isAppIntact()) {
            String message = resources.getString(R.string.purchase_app_is_cracked);
            result = Single.error(new ApiErrorException(-5, message, null, 4));
        } else if (option.getServiceId() == null) {
            result = Single.error(new ApiErrorException(-5, resources.getString(R.string.purchase_app_is_cracked), null, 4));
        } else {
            // CallbackConsumer gets the flag on success. PaymentFlowMapper selector 6 turns
            // unsubscribe failures into a response value.
            result = paymentsApi.unsubscribe(new CancelSubscriptionBody(option.getServiceId(), flag))
                    .doOnSuccess(new CallbackConsumer(flag, this))
                    .onErrorReturn(new PaymentFlowMapper(this, 6));
        }
        return result;
    }

    /**
     * Возвращает наблюдаемый поток статусов привязки карты.
     */
    @Override
    public Observable<BindBankCardStatus> observeBindBankCardStatus() {
        // Each call wraps the same subject, so every observer shares one stream of statuses rather
        // than getting its own.
        return new SubjectObservable<>(bindStatusSubject);
    }

    /**
     * Возвращает наблюдаемый поток сообщений.
     */
    @Override
    public Observable<ResultUtils<String>> observeMessages() {
        return new SubjectObservable<>(messageSubject);
    }

    /**
     * Возвращает наблюдаемый поток значений, заданных через [setBankCardsUpdateNeeded].
     */
    @Override
    public Observable<Boolean> observeBindingInProgress() {
        return new SubjectObservable<>(readySubject);
    }

    /**
     * Возвращает наблюдаемый поток логических флагов.
     */
    @Override
    public Observable<Boolean> observeSubscriptionActive() {
        return new SubjectObservable<>(bindingFlagSubject);
    }

    /**
     * Запрашивает список карт и создаёт платёж по опции покупки.
     */
    @Override
    public Single<Optional<String>> createPayment(PurchaseOption option,
                                                  PaymentMethod paymentMethod,
                                                  Map<String, Object> extraArguments) {
        // Fetches the cards and reshapes them with CARD_LIST_MAPPER. AdRequestMapper then
        // continues with the option, method and arguments. A failed card fetch ends the chain
        // before any payment work.
        Single<GetBankCardsResponse> cardsResponse = getBankCards();
        return new SingleFlatMap<>(
                new SingleMap<>(cardsResponse, PaymentResponseMapper.CARD_LIST_MAPPER),
                new AdRequestMapper(this, option, paymentMethod, extraArguments)
        );
    }

    /**
     * Отправляет запрос на пополнение счёта на указанную сумму.
     */
    @Override
    public Single<AccountRefillResponse> refillAccount(int amount, Integer bankCardId, Integer paymentMethodId) {
        // The refill response is passed on to PaymentFlowMapper selector 1 through flatMap.
        return paymentsApi.refillAccount(new AccountRefillBody(amount, bankCardId, paymentMethodId))
                .flatMap(new PaymentFlowMapper(this, 1));
    }

    /**
     * Проверяет, доступна ли покупка по опции:
     * варианты есть и у каждого из них есть методы оплаты.
     */
    @Override
    public boolean isPurchaseAvailable(PurchaseOption option) {
        // Traced cases: null variants give false, and an empty list gives false. Two variants
        // where the second has no payment methods also give false, with the loop stopping at that
        // variant. Only when every variant has methods is the result true.
        boolean available = false;
        if (option.getVariants() != null) {
            List<Variant> variants = option.getVariants();
            if (!variants.isEmpty()) {
                available = true;
                for (Variant variant : variants) {
                    if (variant.getPaymentMethods().isEmpty()) {
                        available = false;
                        break;
                    }
                }
            }
        }
        return available;
    }

    /**
     * Возвращает наблюдаемый поток пар (карта, флаг).
     */
    @Override
    public Observable<Pair<BankCard, Boolean>> observeBankCardDeletion() {
        return new SubjectObservable<>(bankCardSubject);
    }

    /**
     * Публикует значение в поток сообщений.
     */
    @Override
    public void postPendingAction(Object action) {
        // Any object is accepted and wrapped as is.
        messageSubject.setValue(new ResultUtils<>(action));
    }

    /**
     * Возвращает методы оплаты указанного типа.
     * No type (the interface's default) means the purchase methods.
     */
    @Override
    public Single<PaymentMethodsResponse> getPaymentMethods(String type) {
        // A null type becomes "purchase". This uses getPaymentMethods with no mapping, unlike
        // fetchPaymentMethods, which uses the by-type call plus two mappers.
        return paymentsApi.getPaymentMethods(type == null ? "purchase" : type);
    }

    /**
     * Покупает контент по опции покупки с указанными аргументами и методом оплаты.
     */
    @Override
    public Single<BuyContentResponse> buyContent(PaymentMethod paymentMethod,
                                                 PurchaseOption purchaseOption,
                                                 Map<String, Object> extraArguments) {
        // Reorders the arguments for buyContentWithMethod. paymentMethod must be non-null because
        // its id is read immediately.
        return buyContentWithMethod(purchaseOption, extraArguments, paymentMethod.getId());
    }

    /**
     * Возвращает наблюдаемый поток методов оплаты опций.
     */
    @Override
    public Observable<Optional<OptionsPaymentMethod>> observeOptionsPaymentMethods() {
        return new SubjectObservable<>(paymentMethodsSubject);
    }

    /**
     * Запускает привязку новой банковской карты.
     */
    @Override
    public Single<TicketResponse> addBankCard(InputCardData cardData) {
        // The INITIALIZED status is published at call time, before anything subscribes. Status
        // observers see it even if the returned Single is never subscribed.
        BindBankCardStatus status = new BindBankCardStatus(
                cardData, BindBankCardState.INITIALIZED, "");
        bindStatusSubject.setValue(status);

        // Starts binding on the backend, then runs BindCardEventConsumer selector 0 on the
        // response. ResultMapper then continues with the entered card data.
        Single bindResponse = new SingleFlatMap<>(
                new SingleDoOnSuccess<>(
                        paymentsApi.startBankCardBinding(),
                        new BindCardEventConsumer(this, cardData, 0)),
                new ResultMapper(this, cardData));

        // Selector 1 runs on an error from any earlier step. doOnError does not swallow it, so the
        // caller still receives the failure.
        return new SingleDoOnError<>(
                bindResponse,
                new BindCardEventConsumer(this, cardData, 1));
    }

    /**
     * Оплачивает операцию с указанным методом оплаты.
     */
    @Override
    public Single<String> payWithPaymentDetails(PurchaseOption purchaseOption,
                                                PaymentDetails paymentDetails,
                                                Map<String, Object> extraArguments) {
        Single<String> result;
        // Dispatches on the concrete details type. Any other subtype throws WhenBranchException
        // immediately instead of returning a failing Single.
        if (paymentDetails instanceof BankCardPaymentDetails) {
            result = buyWithBankCard(purchaseOption,
                    ((BankCardPaymentDetails) paymentDetails).bankCard,
                    paymentDetails.paymentMethod, extraArguments);
        } else if (paymentDetails instanceof InputCardPaymentDetails) {
            InputCardData inputCardData = ((InputCardPaymentDetails) paymentDetails).inputCardData;
            boolean remember = ((InputCardPaymentDetails) paymentDetails).remember;
            PaymentMethod paymentMethod = paymentDetails.paymentMethod;

            Single purchaseResult;
            if (inputCardData == null) {
                // Missing card data fails with the general payment error (code -4) without
                // contacting the backend.
                purchaseResult = Single.error(createGeneralError(null));
            } else if (remember) {
                // With remember set, the purchase goes through a copy of the arguments.
                // TICKET_ID_OR_THROW maps the response to a ticket id, and TicketEventConsumer
                // selector 0 runs on it.
                Single<BuyContentResponse> buyResponse = buyContentWithMethod(
                        purchaseOption, new HashMap<>(extraArguments), paymentMethod.getId());
                Single ticketResponse = new SingleMap<>(buyResponse, app.cache.ResponseMapper.TICKET_ID_OR_THROW);
                purchaseResult = new SingleDoOnSuccess<>(ticketResponse,
                        new TicketEventConsumer(this, 0));
            } else {
                // Without remember, the response passes through PaymentFlowMapper selector 2, then
                // LoginFlowMapper with the card data and method, then selector 3. Each step is a
                // flatMap, so each can start further requests.
                Single<BuyContentResponse> buyContent = buyContentWithMethod(
                        purchaseOption, extraArguments, paymentMethod.getId());
                purchaseResult = new SingleFlatMap<>(
                        new SingleFlatMap<>(
                                new SingleFlatMap<>(buyContent, new PaymentFlowMapper(this, 2)),
                                new LoginFlowMapper(extraArguments,
                                        purchaseOption, this, inputCardData, paymentMethod)),
                        new PaymentFlowMapper(this, 3));
            }
            result = purchaseResult;
        } else {
            // Reached only for a PaymentDetails that is neither of the two handled subtypes.
            throw new WhenBranchException(2);
        }
        return result;
    }

    /**
     * Пополняет счёт и создаёт платёж по введённой карте.
     */
    @Override
    public Single<TicketResponse> createPaymentWithCard(int amount, PaymentMethod paymentMethod, InputCardData inputCardData) {
        AccountRefillBody refillBody = new AccountRefillBody(
                amount, null, paymentMethod == null ? null : (Integer) paymentMethod.getId());
        // Refills the account, then AdRequestMapper receives the refill body, card data and
        // method. PaymentFlowMapper selector 0 then yields the TicketResponse.
        return paymentsApi.refillAccount(refillBody)
                .flatMap(new AdRequestMapper(this, refillBody, inputCardData, paymentMethod))
                .flatMap(new PaymentFlowMapper(this, 0));
    }

    /**
     * Публикует статус привязки карты.
     */
    @Override
    public void postBindCardStatus(BindBankCardStatus status) {
        bindStatusSubject.setValue(status);
    }

    /**
     * Устанавливает новый метод оплаты опций.
     */
    @Override
    public void postOptionsPaymentMethods(Optional<OptionsPaymentMethod> value) {
        // Delivered only to current observers, because a PublishSubject keeps no last value.
        paymentMethodsSubject.onNext(value);
    }

    /**
     * Пропускает успешный ответ покупки, иначе возвращает ошибку
     * с сообщением из уведомления ответа или текстом по умолчанию.
     */
    public final Single<BuyContentResponse> handleBuyResponse(BuyContentResponse response) {
        // A refusal's message is looked up in order: the display message, then the popup body,
        // then the payment_buy_method_call_unsuccessful resource. For example, a notification with
        // no display but a popup body "X" fails with "X" and code -4.
        Single<BuyContentResponse> result;
        if (response.getSuccess()) {
            result = new SingleJust<>(response);
        } else {
            PushMessage notification = response.getNotification();
            DisplayData display;
            String message;
            if (notification != null && (display = notification.getDisplay()) != null) {
                message = display.getMessage();
            } else {
                message = null;
            }
            if (message == null) {
                PopupNotification popupNotification;
                if (notification != null && (popupNotification = notification.getNotification()) != null) {
                    message = popupNotification.getBody();
                } else {
                    message = null;
                }
                if (message == null) {
                    message = resources.getString(R.string.payment_buy_method_call_unsuccessful);
                }
            }
            result = Single.error(new ApiErrorException(-4, message, null, 4));
        }
        return result;
    }

    /**
     * Преобразует ошибку покупки в понятное пользователю сообщение.
     */
    public final Throwable mapPurchaseError(Throwable throwable) {
        // Only a ServerErrorException whose code is in the fixed list below is rewritten. Every
        // other throwable is returned unchanged.
        if (throwable instanceof ServerErrorException) {
            ServerErrorException error = (ServerErrorException) throwable;
            if (ArraysKt.contains(new Integer[] { 2000032, 2000033, 2000034, 2000035, 5000000 },
                    error.getErrorResponse().getErrorCode())) {
                // The message takes priority over the description. If both are null, the
                // personal_account_not_enough_money resource is used.
                String insufficient = error.getErrorResponse().getMessage() == null
                        ? error.getErrorResponse().getDescription() : error.getErrorResponse().getMessage();
                if (insufficient == null) {
                    insufficient = resources.getString(R.string.personal_account_not_enough_money);
                }
                // The replacement keeps the server's error code and details and swaps in the
                // chosen text.
                throwable = new ApiErrorException(error.getErrorResponse().getErrorCode(), insufficient,
                        error.getErrorResponse().getDetails());
            }
        }
        return throwable;
    }

    /**
     * Формирует сообщение об ошибке на основе ответа сервера.
     */
    public final String getPaymentErrorMessage(CreatePaymentResponse response) {
        // The server's user message wins when present. Only a null message falls through to the
        // status switch. For example, reqStatus 101 gives the insufficient_money resource, and an
        // unlisted status such as 42 gives error_during_account_refilling.
        String message = response.getReqUserMsg();
        if (message == null) {
            int resId;
            switch (response.getReqStatus()) {
                case -23: resId = R.string.abandon_denied; break;
                case -15: resId = R.string.req_denied; break;
                case 1: resId = R.string.pay_not_found; break;
                case 100: resId = R.string.bad_card_num; break;
                case 101: resId = R.string.insufficient_money; break;
                case 102: resId = R.string.bad_card_expire; break;
                case 103: resId = R.string.bad_cardholder; break;
                case 104: resId = R.string.exceeded; break;
                case 105: resId = R.string.unauthorized; break;
                case 106: resId = R.string.antifraud; break;
                case 107: resId = R.string.three_ds_required; break;
                case 108: resId = R.string.eq_discard; break;
                case 109: resId = R.string.em_discard; break;
                case 110: resId = R.string.connect_failed; break;
                default: resId = R.string.error_during_account_refilling; break;
            }
            message = resources.getString(resId);
        }
        return message;
    }
}
