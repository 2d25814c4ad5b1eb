/*
 * Maps a billing result to a follow-up Single, choosing the step by type. Type 0 passes the result
 * on as it is, unless the item is already owned. Any other type takes an OK result that carries a
 * purchase token, starts a consume of that token through PurchaseEmitter, and flat-maps the
 * consume outcome together with the purchase. Every other result is re-emitted with its response
 * code and purchase unchanged.
 */
package app.purchase2;

import app.mapping.FunctionDispatcher;
import billing.BillingPurchase;
import billing.BillingResponseCode;
import billing.BillingResult;
import billing.ProductType;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.Observable;

public final class PurchaseResultMapper implements Function {
    /** Wraps the result of a purchase with a bank card as Some. */
    public static final Function<Object, Object> INSTANCE = value -> new app.util4.Some<>(value);
    public final BillingManager billingManager;
    public final int type;

    public PurchaseResultMapper(BillingManager billingManager, int type) {
        this.type = type;
        this.billingManager = billingManager;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0: {
                BillingResult billingResult = (BillingResult) obj;
                // an already owned item is resolved by querying the owned in-app purchases
                return billingResult.billingResponse != BillingResponseCode.ITEM_ALREADY_OWNED ? new SingleJust<>(billingResult) : this.billingManager.queryPurchases(ProductType.INAPP);
            }
            default: {
                BillingResult billingResult = (BillingResult) obj;
                BillingResponseCode responseCode = billingResult.billingResponse;
                BillingPurchase purchase = (BillingPurchase) billingResult.value;
                String purchaseToken;
                if (purchase == null) {
                    purchaseToken = null;
                } else {
                    purchaseToken = purchase.purchaseToken;
                }
                io.reactivex.Single observable;
                // A null purchase, or a purchase without a token, takes the unchanged branch even
                // when the code is OK, so nothing is consumed.
                if (responseCode == BillingResponseCode.OK && purchaseToken != null) {
                    PurchaseEmitter consumeEmitter = new PurchaseEmitter(this.billingManager, purchaseToken, 1);
                    // SingleCreate defers the consume until the chain is subscribed; type 1 sends
                    // PurchaseEmitter down its consume branch.
                    SingleCreate consumeSource = new SingleCreate<>(consumeEmitter);
                    FunctionDispatcher mapper = new FunctionDispatcher(purchase);
                    observable = new SingleFlatMap<>(consumeSource, mapper);
                } else {
                    BillingResult unchanged = new BillingResult<>(responseCode, purchase);
                    observable = new SingleJust<>(unchanged);
                }
                return observable;
            }
        }
    }
}
