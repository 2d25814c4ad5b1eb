package app.purchase2;

import androidx.leanback.widget.s_2;
import billing.BillingResult;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import logging.Logger2;
import playbilling.BillingResults;
import text.StringBuilders;
import com.android.billingclient.api.ConsumeParams;
import playbilling.ConsumeTask;
import playbilling.ConsumeTimeoutRunnable;
import io.reactivex.SingleEmitter;

/**
 * Consumes one purchase by token. The result reaches the emitter through the listener built from
 * the token, emitter and manager.
 */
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
        s_2 consumePurchaseListener = new s_2(purchaseToken, emitter, manager);
        Logger2.log.debug(StringBuilders.appendAndClose(text.StringBuilders.create("calling billingClient.consumeAsync(purchaseToken = "),
                $purchaseToken, ')'));
        BillingClient client = this$0.billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        String token = $purchaseToken;
        // A null token throws here, after the call has already been logged.
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        ConsumeParams consumeParams = new ConsumeParams();
        consumeParams.purchaseToken = token;
        BillingClientImpl clientImpl = (BillingClientImpl) client;
        // A client that is not ready has SERVICE_DISCONNECTED reported with the token, and no
        // reconnect is tried here.
        if (!clientImpl.isReady()) {
            consumePurchaseListener.a(BillingResults.SERVICE_DISCONNECTED, consumeParams.purchaseToken);
        } else if (clientImpl.k(new ConsumeTask(clientImpl, consumeParams, consumePurchaseListener), 30000L,
                new ConsumeTimeoutRunnable(consumePurchaseListener, consumeParams), clientImpl.h()) == null) {
            // The consume task goes to k() with 30000 ms and a ConsumeTimeoutRunnable. A null
            // return sends the result of j() to the listener instead.
            consumePurchaseListener.a(clientImpl.j(), consumeParams.purchaseToken);
        }
        return Unit.INSTANCE;
    }
}
