/*
 * Implements TestBillingView as a Moxy view state. Each view method wraps its arguments in a
 * ViewCommand and lets the command queue record it through beforeApply. It then forwards the call
 * to every attached view and calls afterApply. With no view attached the call is only recorded, so
 * whether a later view ever sees it depends on the command's strategy. The inner command classes
 * hold the arguments and replay the matching view call in apply.
 */
package app.testbilling;

import java.util.List;

import billing.BillingPurchase;
import billing.BillingSkuDetails;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class TestBillingViewState
        extends MvpViewState<TestBillingView> implements TestBillingView {

    /**
     * Uses SkipStrategy, so an error is shown only to views attached when it occurs and is never
     * replayed to later ones.
     */
    public class ErrorCommand extends ViewCommand<TestBillingView> {
        public final String message;

        public ErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TestBillingView mvpView) {
            ((TestBillingView) mvpView).showError(this.message);
        }
    }

    /**
     * Shares the tag PURCHASE_LIST_USE with PurchasesListCommand. Under AddToEndSingleTagStrategy,
     * adding either command removes any queued command with that tag, so a new view receives only
     * the most recent list.
     */
    public class ProductsListCommand extends ViewCommand<TestBillingView> {
        public final List<BillingSkuDetails> products;

        public ProductsListCommand(List<BillingSkuDetails> list) {
            super("PURCHASE_LIST_USE", AddToEndSingleTagStrategy.class);
            this.products = list;
        }

        @Override
        public void apply(TestBillingView mvpView) {
            ((TestBillingView) mvpView).showProducts(this.products);
        }
    }

    /**
     * Carries the consumed purchase token to onPurchaseConsumptionSuccessful. With SkipStrategy it
     * is not kept for views that attach afterwards.
     */
    public class PurchaseConsumptionCommand extends ViewCommand<TestBillingView> {
        public final String token;

        public PurchaseConsumptionCommand(String str) {
            super("onPurchaseConsumptionSuccessful", SkipStrategy.class);
            this.token = str;
        }

        @Override
        public void apply(TestBillingView mvpView) {
            ((TestBillingView) mvpView).onPurchaseConsumptionSuccessful(this.token);
        }
    }

    public class PurchaseSuccessCommand extends ViewCommand<TestBillingView> {
        public final BillingPurchase purchase;

        public PurchaseSuccessCommand(BillingPurchase billingPurchase) {
            super("onPurchaseSuccessful", SkipStrategy.class);
            this.purchase = billingPurchase;
        }

        @Override
        public void apply(TestBillingView mvpView) {
            ((TestBillingView) mvpView).onPurchaseSuccessful(this.purchase);
        }
    }

    /**
     * Because of the shared tag, a purchases list replaces a pending products list in the queue,
     * and a products list replaces a pending purchases list.
     */
    public class PurchasesListCommand extends ViewCommand<TestBillingView> {
        public final List<BillingPurchase> purchases;

        public PurchasesListCommand(List<BillingPurchase> list) {
            super("PURCHASE_LIST_USE", AddToEndSingleTagStrategy.class);
            this.purchases = list;
        }

        @Override
        public void apply(TestBillingView mvpView) {
            ((TestBillingView) mvpView).showPurchases(this.purchases);
        }
    }

    /**
     * The external purchases list is delivered only live, unlike the tagged product and purchase
     * lists, which a new view can receive later.
     */
    public class ShowExternalPurchasesCommand extends ViewCommand<TestBillingView> {
        public final List<BillingPurchase> purchases;

        public ShowExternalPurchasesCommand(List<BillingPurchase> list) {
            super("showExternalPurchasesList", SkipStrategy.class);
            this.purchases = list;
        }

        @Override
        public void apply(TestBillingView mvpView) {
            ((TestBillingView) mvpView).showExternalPurchasesList(this.purchases);
        }
    }

    @Override
    public void showProducts(List<BillingSkuDetails> list) {
        ProductsListCommand productsListCommand = new ProductsListCommand(list);
        // beforeApply runs even when no view is attached, so the queue applies the strategy before
        // any delivery happens.
        this.viewCommands.beforeApply(productsListCommand);
        // afterApply runs only when at least one view received the call, which lets the strategy
        // finish handling a delivered command.
        if (!this.hasNotView()) {
            for (TestBillingView showProducts : this.views) {
                showProducts.showProducts(list);
            }
            this.viewCommands.afterApply(productsListCommand);
        }
    }

    @Override
    public void showError(String str) {
        ErrorCommand errorCommand = new ErrorCommand(str);
        // Follows the same record, deliver, then afterApply order as showProducts; only the
        // command's strategy differs.
        this.viewCommands.beforeApply(errorCommand);
        if (!this.hasNotView()) {
            for (TestBillingView showError : this.views) {
                showError.showError(str);
            }
            this.viewCommands.afterApply(errorCommand);
        }
    }

    @Override
    public void showPurchases(List<BillingPurchase> list) {
        PurchasesListCommand purchasesListCommand = new PurchasesListCommand(list);
        // The queue handles this command under the shared tag before the views update, so at most
        // one list command stays queued.
        this.viewCommands.beforeApply(purchasesListCommand);
        if (!this.hasNotView()) {
            for (TestBillingView showPurchases : this.views) {
                showPurchases.showPurchases(list);
            }
            this.viewCommands.afterApply(purchasesListCommand);
        }
    }

    @Override
    public void onPurchaseSuccessful(BillingPurchase billingPurchase) {
        PurchaseSuccessCommand purchaseSuccessCommand = new PurchaseSuccessCommand(billingPurchase);
        this.viewCommands.beforeApply(purchaseSuccessCommand);
        if (!this.hasNotView()) {
            for (TestBillingView onPurchaseSuccessful : this.views) {
                onPurchaseSuccessful.onPurchaseSuccessful(billingPurchase);
            }
            this.viewCommands.afterApply(purchaseSuccessCommand);
        }
    }

    @Override
    public void onPurchaseConsumptionSuccessful(String str) {
        PurchaseConsumptionCommand purchaseConsumptionCommand = new PurchaseConsumptionCommand(str);
        // The token passes straight through to each attached view unchanged.
        this.viewCommands.beforeApply(purchaseConsumptionCommand);
        if (!this.hasNotView()) {
            for (TestBillingView onPurchaseConsumptionSuccessful : this.views) {
                onPurchaseConsumptionSuccessful.onPurchaseConsumptionSuccessful(str);
            }
            this.viewCommands.afterApply(purchaseConsumptionCommand);
        }
    }

    @Override
    public void showExternalPurchasesList(List<BillingPurchase> list) {
        ShowExternalPurchasesCommand showExternalPurchasesCommand = new ShowExternalPurchasesCommand(
                list);
        this.viewCommands.beforeApply(showExternalPurchasesCommand);
        // With no views attached the command is only recorded, and because of SkipStrategy the
        // external list is then not shown at all.
        if (!this.hasNotView()) {
            for (TestBillingView showExternalPurchasesList : this.views) {
                showExternalPurchasesList.showExternalPurchasesList(list);
            }
            this.viewCommands.afterApply(showExternalPurchasesCommand);
        }
    }
}
