// Stand-in for Google Play Billing's SkuDetailsParams: SKU type ("inapp"/"subs") and SKU ids to query.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    /**
     * Public fields let params be made without the builder's null checks; the library keeps them
     * private and offers only the builder.
     */
    public String skuType;
    public List<String> skuList;

    public SkuDetailsParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSkuType() {
        return skuType;
    }

    public List<String> getSkusList() {
        return skuList;
    }

    public static class Builder {
        private String skuType;
        private List<String> skuList;

        Builder() {
        }

        public Builder setType(String type) {
            this.skuType = type;
            return this;
        }

        public Builder setSkusList(List<String> skus) {
            this.skuList = new ArrayList<>(skus);
            return this;
        }

        public SkuDetailsParams build() {
            if (skuType == null) {
                throw new IllegalArgumentException("SKU type must be set");
            }
            if (skuList == null) {
                throw new IllegalArgumentException("SKU list must be set");
            }
            SkuDetailsParams params = new SkuDetailsParams();
            params.skuType = skuType;
            params.skuList = skuList;
            return params;
        }
    }
}
