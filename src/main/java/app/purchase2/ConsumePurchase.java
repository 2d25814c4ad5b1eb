/*
 * Consume action for one purchase token, to be run once the client is ready. It builds a
 * SharedArgsCallback from the token, emitter and manager, logs the call, and hands the callback to
 * consumeAsync as the listener. The emitter is answered only through that callback.
 */
package app.purchase2;

import androidx.leanback.widget.SharedArgsCallback;
import billing.BillingResult;
import com.android.billingclient.api.BillingClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import logging.Logger2;

import text.StringBuilders;
import com.android.billingclient.api.ConsumeParams;


import io.reactivex.SingleEmitter;

public final class ConsumePurchase extends Lambda implements Function0 {
    public final String $purchaseToken;
    public final BillingManager this$0;
    public final SingleEmitter<BillingResult<String>> $emitter;

    public ConsumePurchase(String purchaseToken, BillingManager manager, SingleEmitter<BillingResult<String>> emitter) {
        super(0);
        $purchaseToken = purchaseToken;
        this$0 = manager;
        $emitter = emitter;
    }

    @Override
    public Object invoke() {
        String purchaseToken = $purchaseToken;
        SingleEmitter<BillingResult<String>> emitter = $emitter;
        BillingManager manager = this$0;
        // The listener is built before any check, so it holds the same token and emitter the
        // request uses.
        SharedArgsCallback consumePurchaseListener = new SharedArgsCallback(purchaseToken, emitter, manager);
        Logger2.log.debug(StringBuilders.appendAndClose(text.StringBuilders.create("calling billingClient.consumeAsync(purchaseToken = "),
                $purchaseToken, ')'));
        BillingClient client = this$0.billingClient;
        // Throws if the manager never built a client.
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        String token = $purchaseToken;
        // A null token throws here, before the request, to whoever runs the action.
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        ConsumeParams consumeParams = new ConsumeParams();
        consumeParams.purchaseToken = token;
        // The client answers through the listener: consumed, or the reason it was not (a client
        // that is not connected answers SERVICE_DISCONNECTED with the token).
        client.consumeAsync(consumeParams, consumePurchaseListener::a);








        // Returns right away; the consume result arrives later through the listener.
        return Unit.INSTANCE;
    }
}
