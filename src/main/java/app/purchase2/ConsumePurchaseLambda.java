/*
 * A one-argument callback that takes a numeric billing response code, converts it with
 * toBillingResponseCode, and passes the emitter and a BillingResult pairing that code with the
 * captured purchase token to ViewInflater.emitValue.
 */
package app.purchase2;

import app.pinview.CoreUtilsKt;
import billing.BillingResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.SingleEmitter;
import views.ViewInflater;

public final class ConsumePurchaseLambda extends Lambda implements Function1 {
    public final /* synthetic */ SingleEmitter<BillingResult<String>> emitter;
    public final /* synthetic */ String purchaseToken;

    public ConsumePurchaseLambda(SingleEmitter<BillingResult<String>> emitter, String str) {
        super(1);
        this.emitter = emitter;
        this.purchaseToken = str;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Number; anything else throws ClassCastException.
        int intValue = ((Number) obj).intValue();
        ViewInflater.emitValue(this.emitter, new BillingResult(CoreUtilsKt.toBillingResponseCode(intValue), this.purchaseToken));
        return Unit.INSTANCE;
    }
}
