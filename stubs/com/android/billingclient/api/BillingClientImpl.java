// Stand-in for Google Play Billing's BillingClientImpl: connects at once, knows no purchases and only the products a test gives it (PRODUCTS), and every purchase flow ends cancelled.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;

public class BillingClientImpl extends BillingClient {

    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int SERVICE_DISCONNECTED = -1;
    private static final int DEVELOPER_ERROR = 5;
    private static final int ITEM_NOT_OWNED = 8;

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    /** The first two arguments (library version, child-directed flag) are not used. */
    public BillingClientImpl(String version, boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    /** Every feature call is taken once connected (there is nothing to buy through them). */
    @Override
    public BillingResult isFeatureSupported(String feature) {
        return ready ? new BillingResult(OK, "") : new BillingResult(SERVICE_DISCONNECTED, "Service disconnected");
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(OK, ""));
    }

    @Override
    public void endConnection() {
        ready = false;
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            listener.onSkuDetailsResponse(new BillingResult(SERVICE_DISCONNECTED, "Service disconnected."), null);
            return;
        }
        ArrayList<SkuDetails> known = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            if (PRODUCTS.containsKey(sku)) known.add(PRODUCTS.get(sku));
        }
        listener.onSkuDetailsResponse(new BillingResult(OK, ""), known);
    }

    /**
     * The products the store sells, by product id: none unless a test gives the store one. Knowing
     * a product lets the purchase flow start; the flow still ends cancelled (nothing is paid).
     */
    public static final java.util.Map<String, SkuDetails> PRODUCTS = new java.util.concurrent.ConcurrentHashMap<>();

    /** Accepts the flow and then reports it cancelled by the user, with no purchases. */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(SERVICE_DISCONNECTED, "Service disconnected.");
        }
        new Handler(Looper.getMainLooper()).post(() ->
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(USER_CANCELED, "User canceled."), null));
        return new BillingResult(OK, "");
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (skuType == null || skuType.isEmpty()) {
            return new Purchase.PurchasesResult(new BillingResult(DEVELOPER_ERROR, "Please provide a valid SKU type."), null);
        }
        if (!ready) {
            return new Purchase.PurchasesResult(new BillingResult(SERVICE_DISCONNECTED, "Service disconnected."), null);
        }
        return new Purchase.PurchasesResult(new BillingResult(OK, ""), Collections.<Purchase>emptyList());
    }

    /** The stand-in holds no purchases, so there is nothing to consume. */
    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params == null ? null : params.getPurchaseToken();
        if (!ready) {
            listener.onConsumeResponse(new BillingResult(SERVICE_DISCONNECTED, "Service disconnected."), token);
            return;
        }
        listener.onConsumeResponse(new BillingResult(ITEM_NOT_OWNED, "Item not owned."), token);
    }
}
