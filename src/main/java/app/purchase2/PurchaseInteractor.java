/*
 * Links the purchase flow to the backend and to a shared event sink. buy builds a
 * BuyContentRequest from a payment method, a purchase option and a loosely typed argument map, and
 * confirmPurchase sends a Google Play receipt to confirm a ticket. Pending purchases live in
 * purchaseStorage: confirmPendingPurchases replays each one, and a SUCCESSFUL or REJECTED ticket
 * response removes the matching entry through removeFinishedPurchase. When featureChecker reports
 * billing as unsupported, both network calls return a FEATURE_NOT_SUPPORTED error instead. The
 * notify-style callbacks forward events to purchaseSink.
 */
package app.purchase2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.BuyContentRequest;
import ru.rt.video.app.networkdata.data.BuyContentResponse;
import ru.rt.video.app.networkdata.data.ConfirmTicketByIdRequest;
import ru.rt.video.app.networkdata.data.GooglePlayIntent;
import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.TicketResponse;
import ru.rt.video.app.networkdata.data.TicketStatus;

import app.itemlist.ItemsProvider;
import app.mapping.FunctionDispatcher;
import app.session3.ResultConsumer;
import billing.BillingException;
import billing.BillingPurchase;
import billing.BillingResponseCode;
import billing.BillingUpdate;
import billing.PurchaseData;
import callbacks.PresenterResultCallback;
import billing.AnalyticsSender;
import purchase.PurchaseRepository;
import handlers.EmptyHandlers;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import purchase.sync.PurchaseSyncScheduler;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.Observable;
import io.reactivex.Single;
import utils.AppInfoHelper;
import app.util4.ArgumentsExtractor;
import app.util4.CacheManager;

public final class PurchaseInteractor implements PurchaseRepository {
    /**
     * Gates both buy and confirmPurchase; when isBillingSupported is false, neither of them
     * touches remoteApi.
     */
    public final AppInfoHelper featureChecker;
    public final CacheManager progressController;
    public final IRemoteApi remoteApi;
    /**
     * Holds the pending purchases; getPendingPurchases copies its items and removeFinishedPurchase
     * writes back the whole list.
     */
    public final ItemsProvider purchaseStorage;
    public final AnalyticsSender purchaseSink;
    /**
     * Only schedule() is called on it, from syncPendingPurchases, and only when pending purchases
     * exist.
     */
    public final PurchaseSyncScheduler ticketStore;

    public PurchaseInteractor(IRemoteApi remoteApi, ItemsProvider purchaseStorage, PurchaseSyncScheduler ticketStore, AnalyticsSender purchaseSink, AppInfoHelper featureChecker, CacheManager progressController) {
        this.remoteApi = remoteApi;
        this.purchaseStorage = purchaseStorage;
        this.ticketStore = ticketStore;
        this.purchaseSink = purchaseSink;
        this.featureChecker = featureChecker;
        this.progressController = progressController;
    }

    public static final class PurchaseFailedException extends Throwable {
    }

    @Override
    public void onPurchaseError(Throwable exception) {
        // Errors are forwarded without clearing progressController, unlike success and options
        // updates, which clear it before notifying the sink.
        this.purchaseSink.notifyPurchaseError(exception);
    }

    @Override
    public void onPurchaseSuccess(ArrayList<PurchaseOption> purchaseOptions) {
        Intrinsics.checkNotNullParameter(purchaseOptions, "purchaseOptions");
        this.progressController.clear();
        this.purchaseSink.notifyPurchaseSuccess(purchaseOptions);
    }

    @Override
    public void onPurchaseOptionsUpdated(ArrayList<PurchaseOption> purchaseOptions) {
        Intrinsics.checkNotNullParameter(purchaseOptions, "purchaseOptions");
        this.progressController.clear();
        this.purchaseSink.notifyPurchaseOptions(purchaseOptions);
    }

    @Override
    public Single<Boolean> syncPendingPurchases() {
        // Scheduling happens at call time, not on subscription, and is skipped when storage is
        // empty; the returned Single yields true in every case.
        if (!getPendingPurchases().isEmpty()) this.ticketStore.schedule();
        return Single.just(Boolean.TRUE);
    }

    @Override
    public Observable<TicketResponse> confirmPendingPurchases() {
        // A snapshot taken now, so purchases stored after this call are not part of the stream.
        ArrayList<PurchaseData> purchases = getPendingPurchases();
        // FunctionDispatcher maps each pending purchase to its own confirmation stream, and every
        // ticket emitted goes through removeFinishedPurchase. doOnError only adds a side effect,
        // so an error still ends the stream for the subscriber.
        Observable observable = new ObservableFromIterable<PurchaseData>(purchases).flatMap(new FunctionDispatcher(this)).doOnNext(new TicketResponseConsumer(this, 0))
                .doOnError(EmptyHandlers.EMPTY_CONSUMER);
        return observable;
    }

    @Override
    public Single<TicketResponse> confirmPurchase(String ticketId, BillingPurchase purchase, boolean userInitiatedPurchase) {
        Single result;
        Intrinsics.checkNotNullParameter(ticketId, "ticketId");
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        String purchaseToken = purchase.purchaseToken;
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        // A token of 30 characters or fewer gets the same FEATURE_NOT_SUPPORTED error as
        // unsupported billing; for example, a 31-character token passes this check and a
        // 30-character one does not.
        boolean tokenValid = purchaseToken.length() > 30;
        if (tokenValid && this.featureChecker.isBillingSupported()) {
            // The billing purchase's receipt fields are copied into a GooglePlayIntent inside the
            // ticket confirmation request.
            Single confirmation = this.remoteApi.confirmTicket(ticketId,
                    new ConfirmTicketByIdRequest(
                            new GooglePlayIntent("", purchase.orderId, purchase.packageName, purchase.sku, 0, purchase.purchaseTime, purchase.purchaseToken)));
            ResultConsumer resultConsumer = new ResultConsumer(this, ticketId, purchase);
            Objects.requireNonNull(confirmation);
            // The operators are chained by hand in this order: ResultConsumer runs when the
            // request is subscribed, a successful response then goes through
            // removeFinishedPurchase, and PresenterResultCallback sees any error, which still
            // propagates to the caller.
            SingleDoOnSubscribe withResult = new SingleDoOnSubscribe(confirmation, resultConsumer);
            TicketResponseConsumer responseConsumer = new TicketResponseConsumer(this, 1);
            SingleDoOnSuccess withConsumer = new SingleDoOnSuccess(withResult, responseConsumer);
            PresenterResultCallback callback = new PresenterResultCallback(this, ticketId, userInitiatedPurchase);
            result = new SingleDoOnError(withConsumer, callback);
        } else {
            // Nothing is sent to the server on this path; the error is delivered only when the
            // Single is subscribed.
            result = Single.error(new BillingException(BillingResponseCode.FEATURE_NOT_SUPPORTED));
        }
        return result;
    }

    @Override
    public ArrayList<PurchaseData> getPendingPurchases() {
        // A fresh ArrayList on each call, so callers can edit it without changing storage until
        // they pass it to setItems.
        return new ArrayList<>(this.purchaseStorage.getItems());
    }

    @Override
    public void onBillingUpdate(BillingUpdate purchaseUpdate) {
        Intrinsics.checkNotNullParameter(purchaseUpdate, "purchaseUpdate");
        this.purchaseSink.notifyBillingUpdate(purchaseUpdate);
    }

    @Override
    public Single<BuyContentResponse> buy(PaymentMethod paymentMethod, PurchaseOption purchaseOption, Map<String, Object> arguments) {
        Integer purchaseOptionId;
        Integer bankCardId;
        Object bankCardValue;
        Object bonusPriceValue;
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        Intrinsics.checkNotNullParameter(purchaseOption, "purchaseOption");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        if (this.featureChecker.isBillingSupported()) {
            IRemoteApi iRemoteApi = this.remoteApi;
            // Values in the argument map win over the purchase option: service_id and content_id
            // are taken from the map when present, and otherwise from the option's own ids.
            Integer serviceIdArgument = ArgumentsExtractor.getInt(arguments, "service_id");
            Integer serviceId = serviceIdArgument == null ? purchaseOption.getServiceId() : serviceIdArgument;
            Integer contentId = ArgumentsExtractor.getInt(arguments, "content_id");
            if (contentId == null) {
                contentId = purchaseOption.getContentId();
            }
            // A service purchase sends no purchase option id; only non-service purchases carry the
            // option's id.
            if (!purchaseOption.isServicePurchase()) {
                purchaseOptionId = Integer.valueOf(purchaseOption.getId());
            } else {
                purchaseOptionId = null;
            }
            Integer paymentMethodId = Integer.valueOf(paymentMethod.getId());
            Boolean isConfirmed = null;
            // Each optional argument becomes null when its key is missing or its value has the
            // wrong type; for example, bank_card_id given as the string "5" is sent as null
            // instead of raising an error.
            if (arguments.containsKey("bank_card_id")) {
                Object obj = arguments.get("bank_card_id");
                if (obj instanceof Integer) {
                    bankCardValue = obj;
                } else {
                    bankCardValue = null;
                }
                bankCardId = (Integer) bankCardValue;
            } else {
                bankCardId = null;
            }
            Integer bonusPriceId = null;
            if (arguments.containsKey("bonus_price_id")) {
                Object obj2 = arguments.get("bonus_price_id");
                if (obj2 instanceof Integer) {
                    bonusPriceValue = obj2;
                } else {
                    bonusPriceValue = null;
                }
                bonusPriceId = (Integer) bonusPriceValue;
            }
            if (arguments.containsKey("is_confirmed")) {
                Object obj3 = arguments.get("is_confirmed");
                if (obj3 instanceof Boolean) {
                    isConfirmed = (Boolean) obj3;
                } else {
                    isConfirmed = null;
                }
            }
            // Boolean.TRUE is passed in the fifth slot in every case. components is used only when
            // it is a List, price_id only when it is an Integer, and variant_id goes through the
            // same getInt helper as the ids above.
            Single<BuyContentResponse> buy = iRemoteApi.buy(new BuyContentRequest(bankCardId, bonusPriceId, contentId, isConfirmed, Boolean.TRUE, paymentMethodId, purchaseOptionId, serviceId, ArgumentsExtractor.getInt(arguments, "variant_id"), arguments.containsKey("components") ? arguments.get("components") instanceof List ? (List) arguments.get("components") : null : null, (!arguments.containsKey("price_id") || !(arguments.get("price_id") instanceof Integer)) ? null : (Integer) arguments.get("price_id")));
            return buy;
        }
        BillingException billingException = new BillingException(BillingResponseCode.FEATURE_NOT_SUPPORTED);
        return Single.error(billingException);
    }

    /**
     * Only SUCCESSFUL and REJECTED statuses clear a pending purchase; any other status leaves
     * storage as it is, so a later confirmPendingPurchases call replays that purchase.
     */
    public final void removeFinishedPurchase(TicketResponse response) {
        if (response.getStatus() == TicketStatus.SUCCESSFUL || response.getStatus() == TicketStatus.REJECTED) {
            ArrayList<PurchaseData> items = getPendingPurchases();
            Iterator<PurchaseData> it = items.iterator();
            Object found;
            // A linear search for the first purchase whose ticket id equals the response's;
            // Intrinsics.areEqual also treats two null ids as equal.
            while (true) {
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                Object obj = it.next();
                if (Intrinsics.areEqual(((PurchaseData) obj).getTicketId(), response.getTicketId())) {
                    found = obj;
                    break;
                }
            }
            PurchaseData purchaseData = (PurchaseData) found;
            // When nothing matches, storage is not rewritten at all.
            if (purchaseData == null) {
                return;
            }
            items.remove(purchaseData);
            // The list minus one entry is written back; if two entries share a ticket id, each
            // response removes only the first of them.
            this.purchaseStorage.setItems(items);
        }
    }
}
