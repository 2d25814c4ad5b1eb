/*
 * A one-argument callback that converts a numeric response code and, through
 * ViewInflater.emitValue, emits a BillingResult carrying that code and an empty purchase list.
 */
package app.purchase2;

import app.pinview.CoreUtilsKt;
import billing.BillingPurchase;
import billing.BillingResult;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.SingleEmitter;
import views.ViewInflater;

public final class QueryPurchasesFailureLambda extends Lambda implements Function1 {
    public final /* synthetic */ SingleEmitter<BillingResult<List<BillingPurchase>>> emitter;

    public QueryPurchasesFailureLambda(SingleEmitter<BillingResult<List<BillingPurchase>>> emitter) {
        super(1);
        this.emitter = emitter;
    }

    @Override
    public Object invoke(Object obj) {
        // Any Number subtype is accepted; intValue truncates fractional values.
        int intValue = ((Number) obj).intValue();
        ViewInflater.emitValue(this.emitter, new BillingResult(CoreUtilsKt.toBillingResponseCode(intValue), EmptyList.INSTANCE));
        return Unit.INSTANCE;
    }
}
