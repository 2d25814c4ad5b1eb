/*
 * A one-argument callback that converts a numeric response code and, unless the emitter is
 * disposed, passes it a BillingResult with that code and an empty SKU details list.
 */
package app.purchase2;

import app.pinview.CoreUtilsKt;
import billing.BillingResult;
import billing.BillingSkuDetails;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.SingleEmitter;
import rx.single.SingleCreate;

public final class SkuDetailsFailureLambda extends Lambda implements Function1 {
    public final /* synthetic */ SingleEmitter<BillingResult<List<BillingSkuDetails>>> emitter;

    public SkuDetailsFailureLambda(SingleEmitter<BillingResult<List<BillingSkuDetails>>> skuEmitter) {
        super(1);
        this.emitter = skuEmitter;
    }

    @Override
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        // The emitter must be a SingleCreate.CreateEmitter or this cast throws ClassCastException;
        // a disposed emitter receives nothing.
        if (!((SingleCreate.CreateEmitter) this.emitter).isDisposed()) {
            SingleEmitter<BillingResult<List<BillingSkuDetails>>> skuEmitter = this.emitter;
            BillingResult billingResponse = new BillingResult(CoreUtilsKt.toBillingResponseCode(intValue), EmptyList.INSTANCE);
            ((SingleCreate.CreateEmitter) skuEmitter).a(billingResponse);
        }
        return Unit.INSTANCE;
    }
}
