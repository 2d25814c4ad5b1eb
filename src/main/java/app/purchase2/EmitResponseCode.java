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
 * Error handler in the shape connectAndRun expects. It turns the Integer response code into a
 * BillingResult with an empty list on the emitter.
 */
public final class EmitResponseCode extends Lambda implements Function1 {
    public final Emitter<BillingResult<List<BillingPurchase>>> $emitter;

    public EmitResponseCode(Emitter<BillingResult<List<BillingPurchase>>> emitter) {
        super(1);
        $emitter = emitter;
    }

    @Override
    public Object invoke(Object o) {
        // Throws ClassCastException unless the argument is a Number.
        int intValue = ((Number) o).intValue();
        EmitterUtils.respondWith($emitter, new BillingResult<>(CoreUtilsKt.toBillingResponseCode(intValue), EmptyLists.INSTANCE));
        return Unit.INSTANCE;
    }
}
