/*
 * Turns a billing result into a view update for one SKU on the test billing screen. handlerType
 * picks the flow. 0 treats the result as a buy-and-consume outcome and reports the purchase token.
 * Any other value treats it as a subscription purchase and reports the whole purchase. Both flows
 * show an error naming skuId when the response is not OK or the needed data is missing.
 */
package testbilling;

import kotlin.jvm.internal.Intrinsics;

import billing.BillingPurchase;
import billing.BillingResponseCode;
import billing.BillingResult;

import com.tordaria.zabava.ui.developer.purchase.presenter.TestBillingPresenter;

import ru.rt.video.app.tw.R;

import io.reactivex.functions.Consumer;

public final class BuyProductHandler implements Consumer {
    /**
     * 0 selects the consume flow; every other value, including negatives, falls to the default
     * purchase flow.
     */
    public final int handlerType;
    public final TestBillingPresenter presenter;
    public final String skuId;

    public BuyProductHandler(TestBillingPresenter presenter, String skuId, int handlerType) {
        this.handlerType = handlerType;
        this.presenter = presenter;
        this.skuId = skuId;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.handlerType) {
            case 0:
                BillingResult result = (BillingResult) obj;
                // Fails before any view call if the handler was built with a null presenter or
                // skuId.
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(skuId, "$skuId");
                BillingResponseCode billingResponseCode = result.billingResponse;
                BillingPurchase billingPurchase = (BillingPurchase) result.value;
                if (billingResponseCode == BillingResponseCode.OK) {
                    // Success needs both an OK code and a non-null token. For example, an OK
                    // result whose purchase has a null purchaseToken still reaches the error
                    // below, as does an OK result with a null value.
                    if ((billingPurchase == null ? null : billingPurchase.purchaseToken) != null) {
                        presenter.getViewState().onPurchaseConsumptionSuccessful(billingPurchase.purchaseToken);
                        return;
                    }
                }
                presenter.getViewState().showError(presenter.router.getFormattedString(R.string.problem_to_buy_and_consume_product_with_id, skuId));
                return;
            default:
                TestBillingPresenter presenter2 = this.presenter;
                String skuId2 = this.skuId;
                BillingResult result2 = (BillingResult) obj;
                Intrinsics.checkNotNullParameter(presenter2, "this$0");
                Intrinsics.checkNotNullParameter(skuId2, "$skuId");
                BillingResponseCode billingResponseCode2 = result2.billingResponse;
                BillingPurchase billingPurchase2 = (BillingPurchase) result2.value;
                // Unlike case 0, only the purchase itself has to be non-null here; its token is
                // not checked.
                if (billingResponseCode2 == BillingResponseCode.OK && billingPurchase2 != null) {
                    presenter2.getViewState().onPurchaseSuccessful(billingPurchase2);
                    return;
                } else {
                    presenter2.getViewState().showError(presenter2.router.getFormattedString(R.string.problem_to_buy_subscription_with_id, skuId2));
                    return;
                }
        }
    }
}
