/*
 * Receives the billing library's SKU details callback and turns it into at most one BillingResult
 * on the emitter, emitting nothing if the emitter is already disposed. An OK code with a non-empty
 * list emits every SkuDetails, converted field by field into BillingSkuDetails. An OK code with a
 * null or empty list, or any other code, emits an empty list with that code. Only non-OK codes are
 * also logged through the BillingManager as a BillingException. QuerySkuDetailsLambda fills the
 * fields and passes this listener to querySkuDetailsAsync.
 */
package app.purchase2;

import app.pinview.CoreUtilsKt;
import billing.BillingException;
import billing.BillingResult;
import billing.BillingResponseCode;
import billing.BillingSkuDetails;
import billing.ProductType;
import billing.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.SingleEmitter;
import rx.single.SingleCreate;

public final class QuerySkuDetailsListener implements SkuDetailsResponseListener {

    /**
     * Declared as a plain SingleEmitter but cast to SingleCreate.CreateEmitter wherever it is
     * used.
     */
    public final SingleEmitter emitter;
    /**
     * Used only to build the log message when the code is not OK.
     */
    public final List skuIds;
    public final BillingManager billingRepository;
    public final ProductType skuType;

    public QuerySkuDetailsListener(SingleEmitter skuEmitter, BillingManager billingManager, ProductType productType, List list) {
        this.emitter = skuEmitter;
        this.billingRepository = billingManager;
        this.skuType = productType;
        this.skuIds = list;
    }

    @Override
    public final void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List list) {
        SingleEmitter skuEmitter = this.emitter;
        BillingManager billingManager = this.billingRepository;
        ProductType productType = this.skuType;
        List list2 = this.skuIds;
        Intrinsics.checkNotNullParameter(skuEmitter, "$emitter");
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Intrinsics.checkNotNullParameter(productType, "$skuType");
        Intrinsics.checkNotNullParameter(list2, "$skuIds");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // The raw int code is mapped once, and the branch test and every emitted result use that
        // mapped value.
        BillingResponseCode responseCode = CoreUtilsKt.toBillingResponseCode(billingResult.getResponseCode());
        if (responseCode == BillingResponseCode.OK) {
            // An OK code with a null or empty list skips this block and falls through to the
            // empty-list emission below, without logging an error.
            if (!(list == null || list.isEmpty())) {
                // the cast requires the emitter to be a SingleCreate.CreateEmitter; any other
                // SingleEmitter fails here with ClassCastException
                SingleCreate.CreateEmitter createEmitter = (SingleCreate.CreateEmitter) skuEmitter;
                // A disposed emitter gets nothing, but the return below still runs, so the
                // fall-through empty emission is skipped as well.
                if (!createEmitter.isDisposed()) {
                    ArrayList skuDetailsList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (SkuDetails skuDetails : (Iterable<SkuDetails>) list) {
                        Intrinsics.checkNotNullExpressionValue(skuDetails, "it");
                        // Each String getter is null-checked and a null throws, while the long and
                        // int price fields are copied unchecked.
                        Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
                        String originalJson = skuDetails.getOriginalJson();
                        Intrinsics.checkNotNullExpressionValue(originalJson, "originalJson");
                        String sku = skuDetails.getSku();
                        Intrinsics.checkNotNullExpressionValue(sku, "sku");
                        String type = skuDetails.getType();
                        Intrinsics.checkNotNullExpressionValue(type, "type");
                        String price = skuDetails.getPrice();
                        Intrinsics.checkNotNullExpressionValue(price, "price");
                        long priceAmountMicros = skuDetails.getPriceAmountMicros();
                        String priceCurrencyCode = skuDetails.getPriceCurrencyCode();
                        Intrinsics.checkNotNullExpressionValue(priceCurrencyCode, "priceCurrencyCode");
                        String originalPrice = skuDetails.getOriginalPrice();
                        Intrinsics.checkNotNullExpressionValue(originalPrice, "originalPrice");
                        long originalPriceAmountMicros = skuDetails.getOriginalPriceAmountMicros();
                        String title = skuDetails.getTitle();
                        Intrinsics.checkNotNullExpressionValue(title, "title");
                        String description = skuDetails.getDescription();
                        Intrinsics.checkNotNullExpressionValue(description, "description");
                        String subscriptionPeriod = skuDetails.getSubscriptionPeriod();
                        Intrinsics.checkNotNullExpressionValue(subscriptionPeriod, "subscriptionPeriod");
                        String freeTrialPeriod = skuDetails.getFreeTrialPeriod();
                        Intrinsics.checkNotNullExpressionValue(freeTrialPeriod, "freeTrialPeriod");
                        String introductoryPrice = skuDetails.getIntroductoryPrice();
                        Intrinsics.checkNotNullExpressionValue(introductoryPrice, "introductoryPrice");
                        long introductoryPriceAmountMicros = skuDetails.getIntroductoryPriceAmountMicros();
                        String introductoryPricePeriod = skuDetails.getIntroductoryPricePeriod();
                        Intrinsics.checkNotNullExpressionValue(introductoryPricePeriod, "introductoryPricePeriod");
                        int introductoryPriceCycles = skuDetails.getIntroductoryPriceCycles();
                        String iconUrl = skuDetails.getIconUrl();
                        Intrinsics.checkNotNullExpressionValue(iconUrl, "iconUrl");
                        skuDetailsList.add(new BillingSkuDetails(originalJson, sku, type, price, priceAmountMicros, priceCurrencyCode, originalPrice, originalPriceAmountMicros, title, description, subscriptionPeriod, freeTrialPeriod, introductoryPrice, introductoryPriceAmountMicros, introductoryPricePeriod, introductoryPriceCycles, iconUrl));
                    }
                    // The list keeps the order of the library's list, with one BillingSkuDetails
                    // per SkuDetails.
                    createEmitter.a(new BillingResult(responseCode, skuDetailsList));
                }
                return;
            }
        } else {
            BillingException billingException = new BillingException(responseCode);
            // joinToString with limit -1 never truncates, so the message names every id; for ids a
            // and b it ends with ", a, b)".
            String message = new StringBuilder().append("getPurchasesDetails(").append(productType).append(", ").append(kotlin.collections.CollectionsKt.joinToString(list2, ", ", "", "", -1, "...", null)).append(')').toString();
            String str2 = billingResult.getDebugMessage();
            billingManager.logBillingError(billingException, message, str2);
        }
        // Reached for a non-OK code after logging and for an OK code with no details; both emit an
        // empty list carrying the mapped code.
        SingleCreate.CreateEmitter createEmitter2 = (SingleCreate.CreateEmitter) skuEmitter;
        if (!createEmitter2.isDisposed()) {
            EmptyList emptyList = EmptyList.INSTANCE;
            createEmitter2.a(new BillingResult(responseCode, emptyList));
        }
    }
}
