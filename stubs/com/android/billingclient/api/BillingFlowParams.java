// Stand-in for Google Play Billing's BillingFlowParams: the SKU details to buy.
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingFlowParams {
    private final ArrayList<SkuDetails> skuDetailsList;

    BillingFlowParams(ArrayList<SkuDetails> skuDetailsList) {
        this.skuDetailsList = skuDetailsList;
    }

    public ArrayList<SkuDetails> getSkuDetailsList() {
        return skuDetailsList;
    }

    public static class Builder {
        /**
         * Filled directly here, whereas the library's builder takes its product through
         * setSkuDetails.
         */
        public ArrayList<SkuDetails> skuDetailsList;

        public Builder() {
        }

        public BillingFlowParams build() {
            if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            return new BillingFlowParams(new ArrayList<>(skuDetailsList));
        }
    }
}
