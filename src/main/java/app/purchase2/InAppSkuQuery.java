/*
 * In-app purchase step run once the client is ready. It asks for the details of a single SKU and
 * passes the answer to SkuDetailsCallback in mode 0, which launches the purchase or answers the
 * emitter with the failure.
 */
package app.purchase2;

import billing.BillingPurchase;
import billing.BillingResult;
import com.android.billingclient.api.BillingClient;
import app.pinview.CoreUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import logging.Logger2;
import text.StringBuilders;
import com.android.billingclient.api.SkuDetailsParams;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

public final class InAppSkuQuery extends Lambda implements Function0 {
    public final String $skuId;
    public final BillingManager this$0;
    public final SingleEmitter<BillingResult<List<BillingPurchase>>> $emitter;

    public InAppSkuQuery(String skuId, BillingManager manager, SingleEmitter<BillingResult<List<BillingPurchase>>> emitter) {
        super(0);
        $skuId = skuId;
        this$0 = manager;
        $emitter = emitter;
    }

    @Override
    public Object invoke() {
        // The one-element list is copied into a plain ArrayList before it is set on the params.
        ArrayList list = CoreUtilsKt.arrayListOf(new String[]{$skuId});
        ArrayList skuList = new ArrayList<>(list);
        SkuDetailsParams params = new SkuDetailsParams();
        params.skuType = "inapp";
        params.skuList = skuList;
        Logger2.log.debug(StringBuilders.appendAndClose(text.StringBuilders.create("calling billingClient.querySkuDetailsAsync(skuTypeString = inapp, skuId = "),
                $skuId, ')'));
        // Throws if the manager has no client yet.
        BillingClient client = this$0.billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        SingleEmitter<BillingResult<List<BillingPurchase>>> emitter = $emitter;
        String skuId = $skuId;
        // Returns at once; the emitter is answered, if at all, inside the callback.
        client.querySkuDetailsAsync(params, new SkuDetailsCallback(this$0, emitter, skuId, 0));
        return Unit.INSTANCE;
    }
}
