package app.testbilling;

import java.util.List;

import billing.BillingPurchase;
import billing.BillingSkuDetails;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Declares the Moxy commands for the test billing screen. showProducts and showPurchases share the
 * tag PURCHASE_LIST_USE under AddToEndSingleTagStrategy, so a view that attaches later gets only
 * the latest of the two. The other methods use SkipStrategy and reach only the views attached at
 * the time of the call.
 */
public interface TestBillingView extends MvpView {
    @StateStrategyType(tag = "PURCHASE_LIST_USE", value = AddToEndSingleTagStrategy.class)
    void showProducts(List<BillingSkuDetails> list);

    @StateStrategyType(SkipStrategy.class)
    void showError(String str);

    @StateStrategyType(tag = "PURCHASE_LIST_USE", value = AddToEndSingleTagStrategy.class)
    void showPurchases(List<BillingPurchase> list);

    @StateStrategyType(SkipStrategy.class)
    void onPurchaseSuccessful(BillingPurchase billingPurchase);

    @StateStrategyType(SkipStrategy.class)
    void onPurchaseConsumptionSuccessful(String str);

    @StateStrategyType(SkipStrategy.class)
    void showExternalPurchasesList(List<BillingPurchase> list);
}
