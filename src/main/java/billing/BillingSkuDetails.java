/*
 * Carries the details of one product as seventeen public final fields copied from the constructor
 * without checks. Equality compares every field, and hashCode folds the same fields in constructor
 * order. Several prices appear twice, as a string and as a long amount, and the code never checks
 * the two against each other.
 */
package billing;

import hashing.StringHashes;
import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;

public final class BillingSkuDetails {
    public final String description;
    public final String freeTrialPeriod;
    public final String iconUrl;
    public final String introductoryPrice;
    /**
     * The long amount sits next to the introductoryPrice string; equals compares it with ==, and
     * hashCode mixes it in through Long.hashCode.
     */
    public final long introductoryPriceAmountMicros;
    /**
     * A plain int count, compared with == and folded in last before iconUrl through
     * HashUtils.combine.
     */
    public final int introductoryPriceCycles;
    public final String introductoryPricePeriod;
    public final String originalJson;
    public final String originalPrice;
    public final long originalPriceAmountMicros;
    public final String price;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;
    public final String sku;
    public final String subscriptionPeriod;
    public final String title;
    public final String type;

    /**
     * Any argument may be null as far as equals is concerned, but hashCode dereferences
     * originalJson and iconUrl directly, so those two must be non-null before hashing.
     */
    public BillingSkuDetails(String originalJson, String sku, String type, String price, long priceAmountMicros, String priceCurrencyCode, String originalPrice, long originalPriceAmountMicros, String title, String description, String subscriptionPeriod, String freeTrialPeriod, String introductoryPrice, long introductoryPriceAmountMicros, String introductoryPricePeriod, int introductoryPriceCycles, String iconUrl) {
        this.originalJson = originalJson;
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.originalPrice = originalPrice;
        this.originalPriceAmountMicros = originalPriceAmountMicros;
        this.title = title;
        this.description = description;
        this.subscriptionPeriod = subscriptionPeriod;
        this.freeTrialPeriod = freeTrialPeriod;
        this.introductoryPrice = introductoryPrice;
        this.introductoryPriceAmountMicros = introductoryPriceAmountMicros;
        this.introductoryPricePeriod = introductoryPricePeriod;
        this.introductoryPriceCycles = introductoryPriceCycles;
        this.iconUrl = iconUrl;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BillingSkuDetails)) {
            return false;
        }
        BillingSkuDetails billingSkuDetails = (BillingSkuDetails) other;
        // The three long amounts and the cycle count use ==, and every string goes through a
        // null-tolerant comparison, so two instances with the same null fields still compare
        // equal.
        return Intrinsics.areEqual(this.originalJson, billingSkuDetails.originalJson) && Intrinsics.areEqual(this.sku, billingSkuDetails.sku) && Intrinsics.areEqual(this.type, billingSkuDetails.type) && Intrinsics.areEqual(this.price, billingSkuDetails.price) && this.priceAmountMicros == billingSkuDetails.priceAmountMicros && Intrinsics.areEqual(this.priceCurrencyCode, billingSkuDetails.priceCurrencyCode) && Intrinsics.areEqual(this.originalPrice, billingSkuDetails.originalPrice) && this.originalPriceAmountMicros == billingSkuDetails.originalPriceAmountMicros && Intrinsics.areEqual(this.title, billingSkuDetails.title) && Intrinsics.areEqual(this.description, billingSkuDetails.description) && Intrinsics.areEqual(this.subscriptionPeriod, billingSkuDetails.subscriptionPeriod) && Intrinsics.areEqual(this.freeTrialPeriod, billingSkuDetails.freeTrialPeriod) && Intrinsics.areEqual(this.introductoryPrice, billingSkuDetails.introductoryPrice) && this.introductoryPriceAmountMicros == billingSkuDetails.introductoryPriceAmountMicros && Intrinsics.areEqual(this.introductoryPricePeriod, billingSkuDetails.introductoryPricePeriod) && this.introductoryPriceCycles == billingSkuDetails.introductoryPriceCycles && Intrinsics.areEqual(this.iconUrl, billingSkuDetails.iconUrl);
    }

    public int hashCode() {
        // First stage: originalJson's hash times 31 is chained through sku, type and price, and
        // each mix takes the previous result and the multiplier 31.
        int headHash = StringHashes.mix(this.price, StringHashes.mix(this.type, StringHashes.mix(this.sku, this.originalJson.hashCode() * 31, 31), 31), 31);
        int priceAmountHash = Long.hashCode(this.priceAmountMicros);
        // Second stage: priceAmountMicros' hash is added to the first stage, the sum is multiplied
        // by 31, and priceCurrencyCode and originalPrice are chained on.
        int priceHash = StringHashes.mix(this.originalPrice, StringHashes.mix(this.priceCurrencyCode, (priceAmountHash + headHash) * 31, 31), 31);
        int originalPriceAmountHash = Long.hashCode(this.originalPriceAmountMicros);
        // Third stage repeats the pattern. originalPriceAmountMicros is added and scaled, then
        // title, description, subscriptionPeriod, freeTrialPeriod and introductoryPrice are
        // chained. introductoryPriceAmountMicros is added and scaled, introductoryPricePeriod is
        // chained, and introductoryPriceCycles is combined last.
        int tailHash = HashUtils.combine(this.introductoryPriceCycles, StringHashes.mix(this.introductoryPricePeriod, (Long.hashCode(this.introductoryPriceAmountMicros) + StringHashes.mix(this.introductoryPrice, StringHashes.mix(this.freeTrialPeriod, StringHashes.mix(this.subscriptionPeriod, StringHashes.mix(this.description, StringHashes.mix(this.title, (originalPriceAmountHash + priceHash) * 31, 31), 31), 31), 31), 31)) * 31, 31), 31);
        // iconUrl's hash is added without a further multiply by 31, unlike every earlier field.
        return this.iconUrl.hashCode() + tailHash;
    }

    /**
     * Lists all seventeen fields in constructor order inside "BillingSkuDetails(...)"; the last
     * field is appended together with the closing parenthesis.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("BillingSkuDetails(originalJson=");
        sb.append(this.originalJson);
        sb.append(", sku=");
        sb.append(this.sku);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", priceAmountMicros=");
        sb.append(this.priceAmountMicros);
        sb.append(", priceCurrencyCode=");
        sb.append(this.priceCurrencyCode);
        sb.append(", originalPrice=");
        sb.append(this.originalPrice);
        sb.append(", originalPriceAmountMicros=");
        sb.append(this.originalPriceAmountMicros);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", subscriptionPeriod=");
        sb.append(this.subscriptionPeriod);
        sb.append(", freeTrialPeriod=");
        sb.append(this.freeTrialPeriod);
        sb.append(", introductoryPrice=");
        sb.append(this.introductoryPrice);
        sb.append(", introductoryPriceAmountMicros=");
        sb.append(this.introductoryPriceAmountMicros);
        sb.append(", introductoryPricePeriod=");
        sb.append(this.introductoryPricePeriod);
        sb.append(", introductoryPriceCycles=");
        sb.append(this.introductoryPriceCycles);
        sb.append(", iconUrl=");
        return StringBuilders.appendAndClose(sb, this.iconUrl, ')');
    }
}
