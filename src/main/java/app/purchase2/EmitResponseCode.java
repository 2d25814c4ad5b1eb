/*
 * Its code matches EmitBillingCode: a raw failure code becomes a BillingResult with an empty list,
 * sent to the captured emitter through EmitterUtils.respondWith.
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

public final class EmitResponseCode extends Lambda implements Function1 {
    public final SingleEmitter<BillingResult<List<BillingPurchase>>> $emitter;

    public EmitResponseCode(SingleEmitter<BillingResult<List<BillingPurchase>>> emitter) {
        super(1);
        $emitter = emitter;
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a Number throws ClassCastException here.
        int intValue = ((Number) o).intValue();
        EmitterUtils.respondWith($emitter, new BillingResult<>(CoreUtilsKt.toBillingResponseCode(intValue), EmptyList.INSTANCE));
        return Unit.INSTANCE;
    }
}
