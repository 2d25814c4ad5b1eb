// Stand-in for Google Play Billing's BillingClient: the calls the app makes; BillingClientImpl answers them unpaid.
package com.android.billingclient.api;

import android.app.Activity;

public abstract class BillingClient {

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);

    /** Whether the connected store supports a feature ("subscriptions", ...), as a response code. */
    public abstract BillingResult isFeatureSupported(String feature);
}
