package app.purchase2;

import billing.BillingPurchase;
import billing.BillingResult;
import collections.EmptyLists;
import app.pinview.CoreUtilsKt;
import functions.Function1;
import lambdas.Lambda;
import lang.Unit;
import rx.Emitter;
import rxext.EmitterUtils;

import java.util.List;

/**
 * Same behaviour as EmitResponseCode: the Integer code from a failed connection becomes a
 * BillingResult with an empty list.
 */
public final class EmitBillingCode extends Lambda implements Function1 {
    public final Emitter<BillingResult<List<BillingPurchase>>> $emitter;

    public EmitBillingCode(Emitter<BillingResult<List<BillingPurchase>>> emitter) {
        super(1);
        $emitter = emitter;
    }

    @Override
    public Object invoke(Object o) {
        int intValue = ((Number) o).intValue();
        EmitterUtils.respondWith($emitter, new BillingResult<>(CoreUtilsKt.toBillingResponseCode(intValue), EmptyLists.INSTANCE));
        return Unit.INSTANCE;
    }
}
