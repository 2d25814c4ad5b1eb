/*
 * Subscription purchase step run once the client is ready. It first asks the client whether
 * subscriptions are supported. If they are, it sends a subs details query for the single SKU with
 * a mode 1 SkuDetailsCallback, which launches the purchase. If not, it answers the emitter at once
 * with the mapped code and an empty list.
 */
package app.purchase2;

import billing.BillingPurchase;
import billing.BillingResult;
import kotlin.collections.EmptyList;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import app.pinview.CoreUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import logging.Logger2;

import text.StringBuilders;
import com.android.billingclient.api.SkuDetailsParams;
import io.reactivex.SingleEmitter;
import rxext.EmitterUtils;

import java.util.ArrayList;
import java.util.List;

public final class SubsSkuQuery extends Lambda implements Function0 {
    public final BillingManager this$0;
    public final String $skuId;
    public final SingleEmitter<BillingResult<List<BillingPurchase>>> $emitter;

    public SubsSkuQuery(BillingManager manager, String skuId, SingleEmitter<BillingResult<List<BillingPurchase>>> emitter) {
        super(0);
        this$0 = manager;
        $skuId = skuId;
        $emitter = emitter;
    }

    @Override
    public Object invoke() {
        // Throws if the manager has no client yet.
        BillingClient client = this$0.billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        // The cast needs the concrete client type, which createBillingClient builds; any other
        // implementation throws ClassCastException.
        BillingClientImpl clientImpl = (BillingClientImpl) client;
        // Whether subscriptions are supported by the connected client
        int responseCode = clientImpl.isFeatureSupported("subscriptions")
                .responseCode;
        // 0 is the supported code. Example: -2 maps to FEATURE_NOT_SUPPORTED, and the emitter gets
        // that code with an empty list without any details query.
        if (responseCode == 0) {
            ArrayList list = CoreUtilsKt.arrayListOf(new String[]{$skuId});
            ArrayList skuList = new ArrayList<>(list);
            SkuDetailsParams params = new SkuDetailsParams();
            params.skuType = "subs";
            params.skuList = skuList;
            Logger2.log.debug(StringBuilders.appendAndClose(text.StringBuilders.create("calling billingClient.querySkuDetailsAsync(skuTypeString = subs, skuId = "),
                    $skuId, ')'));
            // The client is read a second time before the query, with the same uninitialized
            // check.
            BillingClient queryClient = this$0.billingClient;
            if (queryClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            SingleEmitter<BillingResult<List<BillingPurchase>>> emitter = $emitter;
            String skuId = $skuId;
            // Mode 1 selects the subscription branch of SkuDetailsCallback.
            queryClient.querySkuDetailsAsync(params, new SkuDetailsCallback(this$0, emitter, skuId, 1));
        } else {
            // The feature-check code answers the emitter directly, with no call to errorHandler.
            EmitterUtils.respondWith($emitter, new BillingResult<>(CoreUtilsKt.toBillingResponseCode(responseCode), EmptyList.INSTANCE));
        }
        return Unit.INSTANCE;
    }
}
