/*
 * Error handler that turns a raw setup failure code into a BillingResult with an empty list and
 * answers the captured emitter through EmitterUtils.respondWith.
 */
package app.purchase2;

import billing.BillingPurchase;
import billing.BillingResult;
import kotlin.collections.EmptyList;
import app.pinview.CoreUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import io.reactivex.SingleEmitter;
import rxext.EmitterUtils;

import java.util.List;

public final class EmitBillingCode extends Lambda implements Function1 {
    public final SingleEmitter<BillingResult<List<BillingPurchase>>> $emitter;

    public EmitBillingCode(SingleEmitter<BillingResult<List<BillingPurchase>>> emitter) {
        super(1);
        $emitter = emitter;
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast to Number, so an argument of any other type throws
        // ClassCastException.
        int intValue = ((Number) o).intValue();
        EmitterUtils.respondWith($emitter, new BillingResult<>(CoreUtilsKt.toBillingResponseCode(intValue), EmptyList.INSTANCE));
        return Unit.INSTANCE;
    }
}
