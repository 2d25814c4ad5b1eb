/*
 * Starts one of two billing operations when a Single is subscribed, chosen by type. Type 0 begins
 * an in-app purchase for a SKU, and any other value consumes a purchase by its token. Both run
 * through BillingManager.runWhenConnected, each given a task and a second callback bound to the
 * same emitter.
 */
package app.purchase2;

import billing.ProductType;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class PurchaseEmitter implements SingleOnSubscribe {
    public final BillingManager billingManager;
    public final String skuOrToken;
    public final int type;

    public PurchaseEmitter(BillingManager billingManager, String skuOrToken, int type) {
        this.type = type;
        this.billingManager = billingManager;
        this.skuOrToken = skuOrToken;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        switch (this.type) {
            case 0: {
                String skuId = this.skuOrToken;
                // The SKU, product type and emitter are stored on the shared manager before the
                // connection attempt, so they are set whichever way runWhenConnected proceeds; a
                // second purchase started meanwhile overwrites them.
                billingManager.pendingSkuId = skuId;
                billingManager.skuType = ProductType.INAPP;
                billingManager.pendingEmitter = emitter;
                billingManager.runWhenConnected(new InAppSkuQuery(skuId, billingManager, emitter), new EmitBillingCode(emitter));
                return;
            }
            default: {
                // A consume leaves no pending state on the manager; only the token and the emitter
                // travel with the two callbacks.
                String purchaseToken = this.skuOrToken;
                billingManager.runWhenConnected(new ConsumePurchase(purchaseToken, billingManager, emitter), new ConsumePurchaseLambda(emitter, purchaseToken));
                return;
            }
        }
    }
}
