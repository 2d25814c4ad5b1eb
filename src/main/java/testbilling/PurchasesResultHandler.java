/*
 * Routes a billing result to the test billing view according to handlerType. 0 shows the loaded
 * purchases, 1 the external purchases and 2 the product details; any other value reports a
 * consumed product id. Every branch reads its payload from result.value and acts on it only for an
 * OK response; any other code shows an error string taken from the presenter's router instead. The
 * three list branches cast the view state to TestBillingView to reach their list methods, so that
 * view state must implement it.
 */
package testbilling;

import kotlin.jvm.internal.Intrinsics;

import billing.BillingResponseCode;
import billing.BillingResult;

import app.testbilling.TestBillingView;

import com.tordaria.zabava.ui.developer.purchase.presenter.TestBillingPresenter;

import java.util.List;

import ru.rt.video.app.tw.R;

import io.reactivex.functions.Consumer;

public final class PurchasesResultHandler implements Consumer {
    /**
     * Values above 2 and all negatives reach the consumption branch.
     */
    public final int handlerType;
    public final TestBillingPresenter presenter;

    public PurchasesResultHandler(TestBillingPresenter presenter, int handlerType) {
        this.handlerType = handlerType;
        this.presenter = presenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.handlerType) {
            case 0:
                BillingResult result = (BillingResult) obj;
                // Fails if the handler was created with a null presenter; the same check repeats
                // in every branch.
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                BillingResponseCode billingResponseCode = result.billingResponse;
                // The cast runs before the response check, so value must be a List or null on
                // every response, failed ones included.
                List purchasesList = (List) result.value;
                // The list is passed on unchanged, so an OK result with a null or empty value
                // still goes to the view.
                if (billingResponseCode == BillingResponseCode.OK) {
                    ((TestBillingView) presenter.getViewState()).showPurchases(purchasesList);
                    return;
                } else {
                    presenter.getViewState().showError(presenter.router.getString(R.string.problem_to_load_purchases_list));
                    return;
                }
            case 1:
                TestBillingPresenter presenter2 = this.presenter;
                BillingResult result2 = (BillingResult) obj;
                Intrinsics.checkNotNullParameter(presenter2, "this$0");
                BillingResponseCode billingResponseCode2 = result2.billingResponse;
                List purchasesList2 = (List) result2.value;
                if (billingResponseCode2 == BillingResponseCode.OK) {
                    ((TestBillingView) presenter2.getViewState()).showExternalPurchasesList(purchasesList2);
                    return;
                } else {
                    presenter2.getViewState().showError(presenter2.router.getString(R.string.problem_to_process_external_purchases));
                    return;
                }
            case 2:
                TestBillingPresenter presenter3 = this.presenter;
                BillingResult result3 = (BillingResult) obj;
                Intrinsics.checkNotNullParameter(presenter3, "this$0");
                BillingResponseCode billingResponseCode3 = result3.billingResponse;
                List purchasesDetailsList = (List) result3.value;
                if (billingResponseCode3 == BillingResponseCode.OK) {
                    ((TestBillingView) presenter3.getViewState()).showProducts(purchasesDetailsList);
                    return;
                } else {
                    presenter3.getViewState().showError(presenter3.router.getString(R.string.problem_to_load_purchases_details_list));
                    return;
                }
            default:
                TestBillingPresenter presenter4 = this.presenter;
                BillingResult result4 = (BillingResult) obj;
                Intrinsics.checkNotNullParameter(presenter4, "this$0");
                BillingResponseCode billingResponseCode4 = result4.billingResponse;
                // Here value is the product id string. The same id goes to the success callback
                // and is formatted into the failure message, so the error names whatever id the
                // result carried.
                String productId = (String) result4.value;
                if (billingResponseCode4 == BillingResponseCode.OK) {
                    presenter4.getViewState().onPurchaseConsumptionSuccessful(productId);
                    return;
                } else {
                    presenter4.getViewState().showError(presenter4.router.getFormattedString(R.string.problem_to_consume_product_with_id, productId));
                    return;
                }
        }
    }
}
