/*
 * Declares the billing operations as Rx streams whose every result is wrapped in a BillingResult.
 * The two create/restart calls take the activity and a KeySource; onDestroy2 takes only the
 * activity.
 */
package rxbilling;

import android.app.Activity;

import java.util.List;

import billing.BillingPurchase;
import billing.BillingResult;
import billing.BillingSkuDetails;
import billing.ProductType;
import io.reactivex.Observable;
import io.reactivex.Single;
import keys.KeySource;

/**
 * The Rx face of the Play Billing client: purchases, product details and the purchase flows, bound
 * to the activity's lifecycle through onCreate2/onRestart2/onDestroy2.
 */
public interface IAugmentedRxBilling {
    void onCreate2(Activity activity, KeySource obfuscatedKey);

    void onRestart2(Activity activity, KeySource obfuscatedKey);

    void onDestroy2(Activity activity);

    Observable<BillingResult<List<BillingPurchase>>> getPurchases();

    /**
     * Unlike getPurchases, this one takes a product type.
     */
    Observable<BillingResult<List<BillingPurchase>>> queryPurchases(ProductType skuType);

    /**
     * A Single, so one answer covers every listed id.
     */
    Single<BillingResult<List<BillingSkuDetails>>> querySkuDetails(ProductType productType, List<String> skuIds);

    /**
     * The three buy methods each take only a product id; the method chosen sets the kind of
     * purchase.
     */
    Observable<BillingResult<BillingPurchase>> buySubscription(String skuId);

    Observable<BillingResult<BillingPurchase>> buyProduct(String skuId);

    Observable<BillingResult<BillingPurchase>> buyConsumable(String skuId);

    /**
     * Works from a purchase token rather than a product id, and its result carries a String.
     */
    Observable<BillingResult<String>> consumePurchase(String purchaseToken);
}
