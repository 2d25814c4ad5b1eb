/*
 * Starts an asynchronous SKU details query for the given product type and ids, then returns at
 * once. The result reaches the emitter later through a QuerySkuDetailsListener built from the same
 * emitter, manager, type and ids; invoke itself emits nothing.
 */
package app.purchase2;

import billing.BillingResult;
import billing.BillingSkuDetails;
import billing.ProductType;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import logging.Logger2;
import io.reactivex.SingleEmitter;

public final class QuerySkuDetailsLambda extends Lambda implements Function0 {
    public final /* synthetic */ BillingManager billingManager;
    public final /* synthetic */ SingleEmitter<BillingResult<List<BillingSkuDetails>>> emitter;
    public final /* synthetic */ ProductType skuType;
    public final /* synthetic */ List<String> skuIds;

    public QuerySkuDetailsLambda(ProductType skuType, List<String> skuIds, BillingManager billingManager, SingleEmitter<BillingResult<List<BillingSkuDetails>>> skuEmitter) {
        super(0);
        this.skuType = skuType;
        this.skuIds = skuIds;
        this.billingManager = billingManager;
        this.emitter = skuEmitter;
    }

    @Override
    public Object invoke() {
        String str;
        SingleEmitter<BillingResult<List<BillingSkuDetails>>> skuEmitter = this.emitter;
        BillingManager billingManager = this.billingManager;
        ProductType productType = this.skuType;
        List<String> skuIdList = this.skuIds;
        // The listener captures the same four values, so the later callback can emit and log
        // without this object.
        QuerySkuDetailsListener listener = new QuerySkuDetailsListener(skuEmitter, billingManager, productType, skuIdList);
        // Any type other than INAPP is sent as "subs".
        if (this.skuType == ProductType.INAPP) {
            str = "inapp";
        } else {
            str = "subs";
        }
        Logger2.instance.log(new StringBuilder().append("calling billingClient.querySkuDetailsAsync(skuTypeString = ").append(str).append(", skuIds = ").append(this.skuIds).append(')').toString());
        BillingClient helper = this.billingManager.billingClient;
        // Throws UninitializedPropertyAccessException when the manager's client was never set; the
        // query then never starts and nothing is emitted.
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        List<String> list2 = this.skuIds;
        // The ids are copied into a new ArrayList for the params; a null skuIds fails here with
        // NullPointerException.
        ArrayList<String> skusList = new ArrayList<>(list2);
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setType(str);
        paramsBuilder.setSkusList(skusList);
        helper.querySkuDetailsAsync(paramsBuilder.build(), listener);
        return Unit.INSTANCE;
    }
}
