/*
 * Runs a synchronous purchases query on the BillingManager's billing client for one product type
 * and reports the outcome through the emitter. On an OK code it keeps only the purchases that
 * validatePurchase accepts, converts them with toPurchaseData, and emits them with the code. On
 * any other code it emits an empty list and then logs a BillingException together with the query's
 * debug message.
 */
package app.purchase2;

import app.pinview.CoreUtilsKt;
import billing.BillingException;
import billing.BillingPurchase;
import billing.BillingResult;
import billing.BillingResponseCode;
import billing.ProductType;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import logging.Logger2;
import io.reactivex.SingleEmitter;
import views.ViewInflater;

public final class QueryPurchasesLambda extends Lambda implements Function0 {
    public final /* synthetic */ BillingManager billingManager;
    public final /* synthetic */ SingleEmitter<BillingResult<List<BillingPurchase>>> emitter;
    public final /* synthetic */ ProductType skuType;

    public QueryPurchasesLambda(ProductType skuType, BillingManager billingManager, SingleEmitter<BillingResult<List<BillingPurchase>>> emitter) {
        super(0);
        this.skuType = skuType;
        this.billingManager = billingManager;
        this.emitter = emitter;
    }

    @Override
    public Object invoke() {
        String str;
        // Only INAPP maps to "inapp"; every other ProductType value queries "subs".
        if (this.skuType == ProductType.INAPP) {
            str = "inapp";
        } else {
            str = "subs";
        }
        Logger2.LogTree logger = Logger2.instance;
        logger.log("calling billingClient.queryPurchases(" + str + ")");
        BillingClient helper = this.billingManager.billingClient;
        // If billingClient was never set, this throws UninitializedPropertyAccessException, so the
        // client must be initialised before this runs.
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        Purchase.PurchasesResult purchasesResult = helper.queryPurchases(str);
        Intrinsics.checkNotNullExpressionValue(purchasesResult, "billingClient.queryPurchases(skuTypeString)");
        BillingResponseCode responseCode = CoreUtilsKt.toBillingResponseCode(purchasesResult.getBillingResult().getResponseCode());
        if (responseCode == BillingResponseCode.OK) {
            Iterable list = purchasesResult.getPurchasesList();
            // A null purchase list is treated as empty, so an OK result with no purchases emits an
            // empty list.
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            logger.log(new StringBuilder().append("getPurchases(").append(this.skuType).append("). purchases = ").append(list).toString());
            BillingManager billingManager = this.billingManager;
            ArrayList validPurchases = new ArrayList();
            for (Object next : list) {
                Purchase purchase = (Purchase) next;
                Intrinsics.checkNotNullExpressionValue(purchase, "it");
                // Only whether validatePurchase returns non-null matters; the list keeps the
                // original Purchase, not that returned value.
                if (billingManager.validatePurchase(purchase) != null) {
                    validPurchases.add(next);
                }
            }
            // The capacity hint is the filtered list's size, because collectionSizeOrDefault
            // returns the size of any Collection and falls back to 10 only for other iterables.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(validPurchases, 10));
            for (Purchase billingPurchase : (Iterable<Purchase>) validPurchases) {
                Intrinsics.checkNotNullExpressionValue(billingPurchase, "it");
                arrayList.add(CoreUtilsKt.toPurchaseData(billingPurchase));
            }
            ViewInflater.emitValue(this.emitter, new BillingResult(responseCode, arrayList));
        } else {
            // The empty result carrying the failing code is emitted first; the error log, with the
            // message getPurchases(<skuType>), follows.
            ViewInflater.emitValue(this.emitter, new BillingResult(responseCode, EmptyList.INSTANCE));
            BillingException billingException = new BillingException(responseCode);
            StringBuilder messageBuilder = new StringBuilder().append("getPurchases(");
            messageBuilder.append(this.skuType);
            messageBuilder.append(')');
            String message = messageBuilder.toString();
            String str2 = purchasesResult.getBillingResult().getDebugMessage();
            this.billingManager.logBillingError(billingException, message, str2);
        }
        return Unit.INSTANCE;
    }
}
