/*
 * Wraps the Play billing client in RxJava streams and adds a purchase-signature check. Activity
 * lifecycle calls store the activity and a KeySource, create at most one client, and start
 * connecting. Each operation is queued through connectAndRun and runs once setup succeeds; if
 * setup fails, the queued error handlers get the code instead. A purchase flow keeps one pending
 * emitter, SKU and type. onPurchasesUpdated answers that emitter when the pending SKU is among the
 * valid purchases, and otherwise publishes to purchaseSubject. A purchase counts as valid only if
 * its signature verifies against the key rebuilt from the KeySource's four parts.
 */
package app.purchase2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.BillingException;
import billing.BillingPurchase;
import billing.BillingResponseCode;
import billing.BillingResult;
import billing.BillingSkuDetails;
import billing.ProductType;
import buildinfo.BuildInfo;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import keys.KeySource;
import kotlin.Unit;
import logging.Logger2;
import io.reactivex.internal.operators.observable.ObservableHide;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import io.reactivex.SingleEmitter;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import rxbilling.IAugmentedRxBilling;
import security.Security;
import subjects.BehaviorValue;
import app.regex.StringsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * The instance registers itself as the client's purchase listener in createBillingClient, so all
 * purchase updates come back through onPurchasesUpdated.
 */
public final class BillingManager implements PurchasesUpdatedListener, IAugmentedRxBilling {
    /**
     * Set by onCreate2 and onRestart2. It hosts the billing flow and is compared in onDestroy2.
     * Reads of it throw an uninitialized-property exception while it is null.
     */
    public Activity activity;
    /**
     * Source of the four key parts that buildLicenseKey joins; set together with activity.
     */
    public KeySource obfuscatedKey;
    public BillingClient billingClient;
    /**
     * True from createBillingClient until onDestroy2 ends a ready connection; while true, no
     * second client is built.
     */
    public boolean clientCreated;
    /**
     * True while a startConnection call is outstanding, so overlapping connectAndRun calls only
     * queue their work instead of connecting again.
     */
    public boolean isConnecting;
    /**
     * Single slot for the open purchase flow. A new purchaseFlow overwrites it, and
     * notifyPurchaseResult answers it and then clears it.
     */
    public SingleEmitter<BillingResult<List<BillingPurchase>>> pendingEmitter;
    /**
     * SKU of the latest purchase flow. onPurchasesUpdated uses it to tell a flow's answer from
     * other updates.
     */
    public String pendingSkuId;
    /**
     * Product type of the latest purchase flow; the recovery query in onPurchasesUpdated needs it
     * and is skipped while it is null.
     */
    public ProductType skuType;
    /**
     * Recovery query started by onPurchasesUpdated; disposed in onDestroy2.
     */
    public Disposable retryDisposable;
    /**
     * Carries purchase updates that do not contain the pending SKU, such as purchases made outside
     * a flow.
     */
    public final BehaviorValue<BillingResult<List<BillingPurchase>>> purchaseSubject = new BehaviorValue<>();
    /**
     * Parallel queues filled by connectAndRun. Setup success runs the actions; setup failure calls
     * the handlers. Both are cleared together either way.
     */
    public final ArrayList<Function0<Unit>> pendingActions = new ArrayList<>();
    public final ArrayList<Function1<? super Integer, Unit>> pendingErrorHandlers = new ArrayList<>();
    /**
     * Purchase-update subscriptions made through subscribe, by owner.
     */
    public final HashMap<Object, Disposable> ownerSubscriptions = new HashMap<>();

    // Undoes the interleaving of a key part: even positions fill the front, odd positions the back
    public static final String unscramble(String string) {
        // Worked example: "abcde" becomes "acedb". The characters at even positions (a, c, e) keep
        // their order at the front, and the characters at odd positions (b, d) come after them in
        // reverse order.
        Intrinsics.checkNotNullParameter(string, "string");
        StringBuilder builder = new StringBuilder(string.length());
        int index = 0;
        int count = 0;
        while (index < string.length()) {
            char charAt = string.charAt(index);
            int nextCount = count + 1;
            int half = count / 2;
            if (count % 2 == 0) {
                builder.insert(half, charAt);
            } else {
                // Odd characters are counted back from the current end, so each one goes in front
                // of the odd characters already placed.
                int fromEnd = builder.length() - half;
                // For the first odd character, half is 0, so fromEnd equals the length and the
                // character is appended.
                if (fromEnd <= builder.length() - 1) {
                    builder.insert(fromEnd, charAt);
                } else {
                    builder.append(charAt);
                }
            }
            index++;
            count = nextCount;
        }
        String s = builder.toString();
        Intrinsics.checkNotNullExpressionValue(s, "stringBuilder.toString()");
        return s;
    }

    @Override
    public Observable<BillingResult<List<BillingPurchase>>> getPurchases() {
        BehaviorValue<BillingResult<List<BillingPurchase>>> subject = this.purchaseSubject;
        Objects.requireNonNull(subject);
        // Wrapping the subject stops subscribers from casting the stream back to the subject and
        // pushing values into it.
        return new ObservableHide<>(subject);
    }

    @Override
    public void onDestroy2(Activity activity) {
        Logger2.Companion log = Logger2.log;
        Activity currentActivity = this.activity;
        // Throws if no activity was ever stored, so onDestroy2 before onCreate2 fails here.
        if (currentActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        log.debug(Intrinsics.stringPlus("onDestroy() ", currentActivity));
        Activity storedActivity = this.activity;
        if (storedActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // Only the activity stored last ends the connection. If an older activity is destroyed
        // after a newer one registered, the client is left running.
        if (Intrinsics.areEqual(activity, storedActivity)) {
            BillingClient client = billingClient;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            if (client.isReady()) {
                BillingClient readyClient = billingClient;
                if (readyClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }
                readyClient.endConnection();
                // Clearing these flags lets the next onCreate2 or onRestart2 build a new client
                // and connect again.
                clientCreated = false;
                isConnecting = false;
            }
        }
        // The recovery query is disposed whichever activity is destroyed.
        Disposable disposable = retryDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onRestart2(Activity activity, KeySource obfuscatedKey) {
        Logger2.Companion log = Logger2.log;
        log.debug(Intrinsics.stringPlus("onRestart() ", activity));
        this.activity = activity;
        this.obfuscatedKey = obfuscatedKey;
        // A client that is created and ready is kept as it is. Otherwise createBillingClient runs,
        // which builds a client only if none exists.
        if (clientCreated) {
            BillingClient client = billingClient;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            if (client.isReady()) {
                log.debug("billingClient is ready,  doing nothing");
                return;
            }
        }
        createBillingClient();
        // Queuing no-op callbacks just triggers the connection; anything already queued runs when
        // setup succeeds.
        connectAndRun(EmptyAction.INSTANCE, EmptyIntAction.INSTANCE);
    }

    /**
     * Lifecycle entry points the activities call: created, restarted and destroyed map to
     * onCreate2, onRestart2 and onDestroy2.
     */
    public final void onActivityCreated(Activity activity, KeySource obfuscatedKey) {
        onCreate2(activity, obfuscatedKey);
    }

    public final void onActivityRestarted(Activity activity, KeySource obfuscatedKey) {
        onRestart2(activity, obfuscatedKey);
    }

    public final void onActivityDestroyed(Activity activity) {
        onDestroy2(activity);
    }

    /**
     * Delivers the purchase updates that reach purchaseSubject to callback until unsubscribe is
     * called with the same owner; a second subscribe for an owner replaces the first.
     */
    public final void subscribe(Object owner, Consumer<? super BillingResult<List<BillingPurchase>>> callback) {
        // Errors in the stream are logged and go no further. put returns the owner's earlier
        // subscription, which is disposed after the new one is in place.
        Disposable previous = ownerSubscriptions.put(owner, getPurchases().subscribe(callback,
                error -> Logger2.log.warn(error, "purchase updates")));
        if (previous != null) {
            previous.dispose();
        }
    }

    public final void unsubscribe(Object owner) {
        Disposable disposable = ownerSubscriptions.remove(owner);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public Observable<BillingResult<List<BillingPurchase>>> queryPurchases(ProductType skuType) {
        Intrinsics.checkNotNullParameter(skuType, "skuType");
        // Works only when subscribed. When the client is already ready, the action runs at once;
        // otherwise it runs from the setup callback.
        return Observable.create(emitter -> runWhenConnected(() -> {
            Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(toSkuType(skuType));
            BillingResponseCode responseCode = toBillingResponseCode(purchasesResult.getResponseCode());
            List<Purchase> purchases = purchasesResult.getPurchasesList();
            ArrayList<BillingPurchase> resultList = new ArrayList<>();
            // Purchases whose signature fails validatePurchase are dropped. The response code
            // passes through even when it is not OK, together with any valid purchases.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (validatePurchase(purchase) != null) {
                        resultList.add(toBillingPurchase(purchase));
                    }
                }
            }
            emitter.onNext(new BillingResult<>(responseCode, resultList));
            emitter.onComplete();
            return Unit.INSTANCE;
        }, code -> {
            // tryOnError skips delivery if the subscriber has already gone, so a late setup
            // failure causes no undeliverable-error report.
            emitter.tryOnError(new BillingException(toBillingResponseCode(code)));
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void onCreate2(Activity activity, KeySource obfuscatedKey) {
        Logger2.log.debug(Intrinsics.stringPlus("onCreate() ", activity));
        this.activity = activity;
        this.obfuscatedKey = obfuscatedKey;
        if (!clientCreated) {
            createBillingClient();
        }
        // Runs even when the client already existed, so an unready client starts connecting again.
        connectAndRun(EmptyAction.INSTANCE, EmptyIntAction.INSTANCE);
    }

    @Override
    public Single<BillingResult<List<BillingSkuDetails>>> querySkuDetails(ProductType productType, List<String> skuIds) {
        return Single.<BillingResult<List<BillingSkuDetails>>>create(emitter -> runWhenConnected(() -> {
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(toSkuType(productType)).setSkusList(skuIds).build();
            billingClient.querySkuDetailsAsync(params, (billingResult, detailsList) -> {
                // Failures arrive as the response code with an empty list, never as an error.
                BillingResponseCode responseCode = toBillingResponseCode(billingResult.responseCode);
                ArrayList<BillingSkuDetails> resultList = new ArrayList<>();
                if (responseCode == BillingResponseCode.OK && detailsList != null) {
                    for (SkuDetails details : detailsList) {
                        resultList.add(toBillingSkuDetails(details));
                    }
                } else if (responseCode != BillingResponseCode.OK) {
                    logBillingError(new BillingException(responseCode), "querySkuDetails()", billingResult.debugMessage);
                }
                // A subscriber that disposed before the answer arrived gets nothing.
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(new BillingResult<>(responseCode, resultList));
                }
            });
            return Unit.INSTANCE;
        }, code -> {
            emitter.tryOnError(new BillingException(toBillingResponseCode(code)));
            return Unit.INSTANCE;
        })).subscribeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post));
    }

    @Override
    public Observable<BillingResult<BillingPurchase>> buySubscription(String skuId) {
        return purchaseFlow(skuId, ProductType.SUBS);
    }

    @Override
    public Observable<BillingResult<String>> consumePurchase(String purchaseToken) {
        return Observable.create(emitter -> runWhenConnected(() -> {
            ConsumeParams params = new ConsumeParams();
            params.purchaseToken = purchaseToken;
            billingClient.consumeAsync(params, (billingResult, token) -> {
                BillingResponseCode responseCode = toBillingResponseCode(billingResult.responseCode);
                // errorHandler only logs. The failing code still reaches the subscriber as a
                // normal value with the token, not as an error.
                if (responseCode != BillingResponseCode.OK) {
                    errorHandler(new BillingException(responseCode), "consumePurchase()", billingResult.debugMessage);
                }
                emitter.onNext(new BillingResult<>(responseCode, token));
                emitter.onComplete();
            });
            return Unit.INSTANCE;
        }, code -> {
            emitter.tryOnError(new BillingException(toBillingResponseCode(code)));
            return Unit.INSTANCE;
        }));
    }

    @Override
    public Observable<BillingResult<BillingPurchase>> buyProduct(String skuId) {
        return purchaseFlow(skuId, ProductType.INAPP);
    }

    /**
     * Launches the billing flow for skuId once connected; the answer comes through
     * onPurchasesUpdated to the pending emitter and is narrowed to skuId by findPurchase.
     * Disposing before the answer forgets the pending emitter.
     */
    public final Observable<BillingResult<BillingPurchase>> purchaseFlow(String skuId, ProductType type) {
        return Single.<BillingResult<List<BillingPurchase>>>create(emitter -> {
            // These slots are shared, so a second purchase flow started before the first is
            // answered takes them over.
            pendingEmitter = emitter;
            pendingSkuId = skuId;
            skuType = type;
            // The identity check keeps a cancelled older flow from clearing the emitter of a newer
            // one.
            emitter.setCancellable(() -> {
                if (pendingEmitter == emitter) {
                    pendingEmitter = null;
                }
            });
            runWhenConnected(() -> {
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(toSkuType(type)).setSkusList(CollectionsKt.listOf(skuId)).build();
                billingClient.querySkuDetailsAsync(params, (detailsResult, detailsList) -> {
                    BillingResponseCode detailsCode = toBillingResponseCode(detailsResult.responseCode);
                    // An OK answer that has no details is reported as ITEM_UNAVAILABLE. For
                    // example, an unknown SKU gives OK with an empty list, which becomes
                    // ITEM_UNAVAILABLE.
                    if (detailsCode != BillingResponseCode.OK || detailsList == null || detailsList.isEmpty()) {
                        logBillingError(new BillingException(detailsCode), "purchaseFlow()", detailsResult.debugMessage);
                        notifyPurchaseResult(detailsCode == BillingResponseCode.OK ? BillingResponseCode.ITEM_UNAVAILABLE : detailsCode, EmptyList.INSTANCE);
                        return;
                    }
                    BillingFlowParams.Builder builder = new BillingFlowParams.Builder();
                    builder.skuDetailsList = new ArrayList<>(detailsList);
                    // An OK launch answers nothing here; the result arrives later through
                    // onPurchasesUpdated.
                    com.android.billingclient.api.BillingResult launchResult = billingClient.launchBillingFlow(activity, builder.build());
                    BillingResponseCode launchCode = toBillingResponseCode(launchResult.responseCode);
                    if (launchCode != BillingResponseCode.OK) {
                        errorHandler(new BillingException(launchCode), "launchBillingFlow()", launchResult.debugMessage);
                        notifyPurchaseResult(launchCode, EmptyList.INSTANCE);
                    }
                });
                return Unit.INSTANCE;
            }, code -> {
                // Setup failure finishes the flow with the mapped code and no purchases.
                notifyPurchaseResult(toBillingResponseCode(code), EmptyList.INSTANCE);
                return Unit.INSTANCE;
            });
        }).map(result -> findPurchase(result.value, skuId, result.billingResponse)).toObservable();
    }

    @Override
    public Observable<BillingResult<BillingPurchase>> buyConsumable(String skuId) {
        // A bought consumable is consumed at once; the purchase result passes on unless consuming
        // fails, whose code then replaces it.
        return buyProduct(skuId).flatMap(result -> {
            BillingPurchase purchase = result.value;
            // Failed or empty purchases skip the consume step and pass through unchanged.
            if (result.billingResponse != BillingResponseCode.OK || purchase == null) {
                return Observable.just(result);
            }
            return consumePurchase(purchase.purchaseToken).map(consumed ->
                    consumed.billingResponse == BillingResponseCode.OK ? result : new BillingResult<>(consumed.billingResponse, purchase));
        });
    }

    /**
     * Answers the pending flow at most once. Clearing the slot makes later calls and the cancel
     * action do nothing.
     */
    public final void notifyPurchaseResult(BillingResponseCode responseCode, List<BillingPurchase> resultList) {
        SingleEmitter<BillingResult<List<BillingPurchase>>> emitter = this.pendingEmitter;
        if (emitter != null) {
            emitter.onSuccess(new BillingResult<>(responseCode, resultList));
        }
        this.pendingEmitter = null;
    }

    public final void connectAndRun(Function0<Unit> action, Function1<? super Integer, Unit> onError) {
        // Queued before the client is checked, so every call's action runs in the next batch,
        // whichever path below is taken.
        pendingActions.add(action);
        pendingErrorHandlers.add(onError);
        BillingClient client = billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        // Three cases: no connection under way starts one; a connection under way means the pair
        // just waits in the queue; a ready client runs the whole queue now.
        if (!client.isReady() && !isConnecting) {
            isConnecting = true;
            BillingClient connectingClient = billingClient;
            if (connectingClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            connectingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    // The queues are kept, so the next connectAndRun starts a new connection and
                    // queued work runs after it.
                    BillingManager.this.isConnecting = false;
                    Logger2.log.debug("onBillingServiceDisconnected()");
                }

                @Override
                public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
                    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                    int responseCode = billingResult.responseCode;
                    // 0 is the code that toBillingResponseCode maps to OK.
                    if (responseCode == 0) {
                        BillingManager.this.runPendingActions();
                    } else {
                        BillingManager.this.errorHandler(new BillingException(toBillingResponseCode(responseCode)), "onBillingSetupFinished()", billingResult.debugMessage);
                        BillingManager manager = BillingManager.this;
                        Iterator<Function1<? super Integer, Unit>> iterator = manager.pendingErrorHandlers.iterator();
                        while (iterator.hasNext()) {
                            // Each queued handler receives the raw integer code, not the mapped
                            // enum.
                            iterator.next().invoke(responseCode);
                        }
                        manager.pendingActions.clear();
                        manager.pendingErrorHandlers.clear();
                    }
                    // Reset only after the queue has been run or failed, so calls made meanwhile
                    // stay queued for this connection.
                    BillingManager.this.isConnecting = false;
                }
            });
        } else if (client.isReady()) {
            runPendingActions();
        }
    }

    /**
     * The name the purchase-query lambdas use for connectAndRun.
     */
    public final void runWhenConnected(Function0<Unit> action, Function1<? super Integer, Unit> onError) {
        connectAndRun(action, onError);
    }

    /**
     * Actions run in the order they were queued. Their error handlers are discarded with them,
     * because the connection succeeded.
     */
    public final void runPendingActions() {
        Iterator<Function0<Unit>> iterator = pendingActions.iterator();
        while (iterator.hasNext()) {
            iterator.next().invoke();
        }
        pendingActions.clear();
        pendingErrorHandlers.clear();
    }

    /**
     * Returns the first purchase whose sku equals skuId, or null when there is none or the list is
     * empty.
     */
    public final BillingResult<BillingPurchase> findPurchase(List<BillingPurchase> listOfPurchases, String skuId, BillingResponseCode billingResponse) {
        Iterator<BillingPurchase> iterator = listOfPurchases.iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Intrinsics.areEqual(((BillingPurchase) found).sku, skuId));
        BillingPurchase result = (BillingPurchase) found;
        // Example: OK with no matching purchase gives USER_CANCELED and a null purchase. A non-OK
        // code such as ERROR passes through unchanged.
        BillingResponseCode responseType = result == null && billingResponse == BillingResponseCode.OK ? BillingResponseCode.USER_CANCELED : billingResponse;
        return new BillingResult<>(responseType, result);
    }

    /**
     * The name the purchase flow's mapper uses for findPurchase.
     */
    public final BillingResult<BillingPurchase> handlePurchases(List<BillingPurchase> listOfPurchases, String skuId, BillingResponseCode billingResponse) {
        return findPurchase(listOfPurchases, skuId, billingResponse);
    }

    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List<? extends Purchase> list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        BillingResponseCode responseCode = toBillingResponseCode(billingResult.responseCode);
        Logger2.Companion log = Logger2.log;
        log.debug("onPurchasesUpdated(billingResponse = " + responseCode + ", debugMessage = " + billingResult.debugMessage + ", " + list + ")");
        // An OK code with a null list does not take this branch; it falls through to the recovery
        // path below.
        if (responseCode == BillingResponseCode.OK && list != null) {
            ArrayList validPurchases = new ArrayList<>();
            Iterator<? extends Purchase> iterator = list.iterator();
            while (iterator.hasNext()) {
                Purchase purchase = iterator.next();
                if (validatePurchase(purchase) != null) {
                    validPurchases.add(purchase);
                }
            }
            ArrayList resultList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(validPurchases, 10));
            Iterator validIterator = validPurchases.iterator();
            while (validIterator.hasNext()) {
                resultList.add(toBillingPurchase((Purchase) validIterator.next()));
            }
            Iterator resultIterator = resultList.iterator();
            Object result;
            do {
                if (!resultIterator.hasNext()) {
                    result = null;
                    break;
                }
                result = resultIterator.next();
            } while (!Intrinsics.areEqual(((BillingPurchase) result).sku, pendingSkuId));
            if ((BillingPurchase) result != null) {
                notifyPurchaseResult(responseCode, resultList);
                return;
            }
            purchaseSubject.onNext(new BillingResult<>(responseCode, resultList));
            return;
        }
        BillingResponseCode userCanceled = BillingResponseCode.USER_CANCELED;
        // A cancel both logs and finishes the flow with USER_CANCELED; errorHandler stays silent
        // for that code.
        if (responseCode == userCanceled) {
            log.debug("onPurchasesUpdated() - user cancelled the purchase flow - skipping");
            errorHandler(new BillingException(responseCode), "onPurchasesUpdated()", billingResult.debugMessage);
            notifyPurchaseResult(userCanceled, EmptyList.INSTANCE);
        } else {
            errorHandler(new BillingException(responseCode), "onPurchasesUpdated()", billingResult.debugMessage);
            log.debug("Trying to recover from an error in onPurchasesUpdated by requesting all purchases and searching our sku there");
            // Recovery needs the type of the last flow. If no flow has started yet, this is null
            // and nothing is answered.
            ProductType type = skuType;
            if (type != null) {
                retryDisposable = queryPurchases(type).subscribe(result -> {
                    // Looks for the pending SKU among all owned purchases. If it is found, the
                    // flow succeeds with OK; otherwise the original failing code is kept.
                    BillingResult<BillingPurchase> found = findPurchase(result.value, pendingSkuId, result.billingResponse);
                    BillingPurchase purchase = found.value;
                    if (purchase != null) {
                        notifyPurchaseResult(BillingResponseCode.OK, CollectionsKt.listOf(purchase));
                    } else {
                        notifyPurchaseResult(responseCode, EmptyList.INSTANCE);
                    }
                }, error -> {
                    // A failed recovery query finishes the flow with the code from the update.
                    Logger2.log.warn(error, "getPurchasesObs() failed with error; finishing flow with original onPurchasesUpdated error");
                    notifyPurchaseResult(responseCode, EmptyList.INSTANCE);
                });
            }
        }
    }

    // Reassembles the license key from its stored parts
    public final String buildLicenseKey() {
        KeySource firstKey = obfuscatedKey;
        if (firstKey == null) {
            Intrinsics.throwUninitializedPropertyAccessException("obfuscatedKey");
            throw null;
        }
        // The first and third parts are trimmed and the second and fourth are passed through
        // unscramble; the four results are joined in order.
        String firstPart = firstKey.firstPart();
        Intrinsics.checkNotNullParameter(firstPart, "string");
        String trimmedFirst = StringsKt.trim(firstPart).toString();
        KeySource secondKey = obfuscatedKey;
        if (secondKey == null) {
            Intrinsics.throwUninitializedPropertyAccessException("obfuscatedKey");
            throw null;
        }
        String second = unscramble(secondKey.secondPart());
        KeySource thirdKey = obfuscatedKey;
        if (thirdKey == null) {
            Intrinsics.throwUninitializedPropertyAccessException("obfuscatedKey");
            throw null;
        }
        String thirdPart = thirdKey.thirdPart();
        Intrinsics.checkNotNullParameter(thirdPart, "string");
        String trimmedThird = StringsKt.trim(thirdPart).toString();
        KeySource fourthKey = obfuscatedKey;
        if (fourthKey == null) {
            Intrinsics.throwUninitializedPropertyAccessException("obfuscatedKey");
            throw null;
        }
        return trimmedFirst + second + trimmedThird + unscramble(fourthKey.fourthPart());
    }

    public final void createBillingClient() {
        if (!clientCreated) {
            Activity currentActivity = activity;
            if (currentActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            Context applicationContext = currentActivity.getApplicationContext();
            // getApplicationContext can return null, and in that case no client is built.
            if (applicationContext == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            // Passing this as the listener routes purchase updates to onPurchasesUpdated.
            billingClient = new BillingClientImpl(null, true, applicationContext, this);
            clientCreated = true;
        }
    }

    public final void errorHandler(BillingException exception, String location, String debugMessage) {
        // Only logs, and only for these five codes, plus BILLING_UNAVAILABLE outside debug builds.
        // Codes such as USER_CANCELED or SERVICE_DISCONNECTED stay silent, and nothing is thrown.
        if (ArraysKt.contains(new BillingResponseCode[]{BillingResponseCode.ITEM_UNAVAILABLE, BillingResponseCode.DEVELOPER_ERROR, BillingResponseCode.ERROR,
                BillingResponseCode.ITEM_ALREADY_OWNED, BillingResponseCode.ITEM_NOT_OWNED}, exception.getBillingResponse())
                || exception.getBillingResponse() == BillingResponseCode.BILLING_UNAVAILABLE && !BuildInfo.isDebug()) {
            Logger2.log.warn(exception, location + " (GP debug message: " + debugMessage + ")");
        }
    }

    /**
     * The name the SKU-details listeners use for errorHandler.
     */
    public final void logBillingError(BillingException exception, String location, String debugMessage) {
        errorHandler(exception, location, debugMessage);
    }

    public final Purchase validatePurchase(Purchase purchase) {
        // These two fields are what Security.verifyPurchase checks, together with the rebuilt key.
        String signedData = purchase.a;
        Intrinsics.checkNotNullExpressionValue(signedData, "purchase.originalJson");
        String signature = purchase.b;
        Intrinsics.checkNotNullExpressionValue(signature, "purchase.signature");
        boolean validity;
        try {
            // The key is rebuilt for every purchase checked. An IOException counts as a failed
            // check, so the purchase is dropped.
            validity = Security.verifyPurchase(buildLicenseKey(), signedData, signature);
        } catch (IOException e) {
            Logger2.log.warn(e, "Got an exception trying to validate a purchase");
            validity = false;
        }
        Logger2.log.debug(new StringBuilder().append("BillingPurchase ").append(purchase).append(" has ")
                .append(validity ? "valid" : "invalid").append(" signature").toString());
        // Returns the purchase itself or null, so callers use the result as a filter.
        return !validity ? null : purchase;
    }

    public static String toSkuType(ProductType type) {
        // Every type other than SUBS is queried as "inapp".
        return type == ProductType.SUBS ? "subs" : "inapp";
    }

    public static BillingResponseCode toBillingResponseCode(int responseCode) {
        switch (responseCode) {
            case -3: return BillingResponseCode.SERVICE_TIMEOUT;
            case -2: return BillingResponseCode.FEATURE_NOT_SUPPORTED;
            case -1: return BillingResponseCode.SERVICE_DISCONNECTED;
            case 0: return BillingResponseCode.OK;
            case 1: return BillingResponseCode.USER_CANCELED;
            case 2: return BillingResponseCode.SERVICE_UNAVAILABLE;
            case 3: return BillingResponseCode.BILLING_UNAVAILABLE;
            case 4: return BillingResponseCode.ITEM_UNAVAILABLE;
            case 6: return BillingResponseCode.ERROR;
            case 7: return BillingResponseCode.ITEM_ALREADY_OWNED;
            case 8: return BillingResponseCode.ITEM_NOT_OWNED;
            // Codes not listed above, such as 5 or 12, all map to DEVELOPER_ERROR.
            default: return BillingResponseCode.DEVELOPER_ERROR;
        }
    }

    /**
     * The first SKU names the purchase; a purchase without SKUs gets an empty one.
     */
    public static BillingPurchase toBillingPurchase(Purchase purchase) {
        ArrayList<String> skus = purchase.getSkus();
        String sku = skus.isEmpty() ? "" : skus.get(0);
        return new BillingPurchase(purchase.getOriginalJson(), sku, purchase.getPurchaseToken(), purchase.getOrderId(),
                purchase.getPackageName(), purchase.getPurchaseTime(), purchase.getSignature());
    }

    public static BillingSkuDetails toBillingSkuDetails(SkuDetails details) {
        // Copies the details field by field. The argument order must match the BillingSkuDetails
        // constructor.
        return new BillingSkuDetails(details.getOriginalJson(), details.getSku(), details.getType(), details.getPrice(),
                details.getPriceAmountMicros(), details.getPriceCurrencyCode(), details.getOriginalPrice(),
                details.getOriginalPriceAmountMicros(), details.getTitle(), details.getDescription(),
                details.getSubscriptionPeriod(), details.getFreeTrialPeriod(), details.getIntroductoryPrice(),
                details.getIntroductoryPriceAmountMicros(), details.getIntroductoryPricePeriod(),
                details.getIntroductoryPriceCycles(), details.getIconUrl());
    }
}
