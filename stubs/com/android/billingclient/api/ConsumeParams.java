// Stand-in for Google Play Billing's ConsumeParams: the purchase token to consume.
package com.android.billingclient.api;

public final class ConsumeParams {
    public String purchaseToken;

    public ConsumeParams() {
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
