/*
 * Handles clicks on the developer test-billing screen, with one listener class serving all its
 * buttons; the type chosen at construction picks the action. Most actions take the fragment's
 * presenter and start a billing call through its billingInteractor: buying a consumable, a product
 * or a subscription, consuming a purchase by token, loading purchases, or querying SKU details.
 * Each resulting Disposable is added to the presenter's disposables, so it can be disposed
 * together with the presenter. Results go to callback objects built around the presenter, and
 * errors go to EmptyHandlers.ON_ERROR. The default case opens PurchaseActivity instead.
 */
package app.testbilling;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import billing.ProductType;

import testbilling.BuyProductHandler;
import testbilling.PurchasesResultHandler;

import app.cache.CallbackConsumer;

import com.tordaria.zabava.ui.developer.purchase.presenter.TestBillingPresenter;
import com.tordaria.zabava.ui.developer.purchase.view.PurchaseActivity;
import com.tordaria.zabava.ui.developer.purchase.view.TestBillingFragment;

import io.reactivex.disposables.Disposable;

import java.util.List;

import ru.rt.video.app.tw.R;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import handlers.EmptyHandlers;

import app.regex.StringsKt;

public final class TestBillingClickListener implements View.OnClickListener {
    // selects which button action this listener performs
    public final int type;
    /**
     * Source of both the presenter and the widgets whose values several cases read.
     */
    public final TestBillingFragment fragment;

    public TestBillingClickListener(TestBillingFragment testBillingFragment, int n) {
        this.type = n;
        this.fragment = testBillingFragment;
    }

    @Override
    public final void onClick(final View view) {
        final int type = this.type;
        // Null fallback for the widget lookups when the fragment has no root view.
        final View noView = null;
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final TestBillingPresenter presenter = fragment.getPresenter();
                // Case 0 buys the fixed consumable SKU, and the same SKU id is passed to
                // CallbackConsumer so that it can handle the result.
                final Disposable disposable = presenter.billingInteractor.buyConsumable("com.tordaria.media.item")
                        .subscribe(new CallbackConsumer(presenter, "com.tordaria.media.item"),
                                EmptyHandlers.ON_ERROR, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER);
                presenter.disposables.add(disposable);
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final TestBillingPresenter presenter = fragment.getPresenter();
                final View root = fragment.getView();
                // The purchase token is whatever text the boughtProductToken field currently
                // shows.
                final String token = ((TextView) (root != null ? root.findViewById(R.id.boughtProductToken) : noView))
                        .getText().toString();
                Intrinsics.checkNotNullParameter(token, "purchaseToken");
                final Observable consumption = presenter.billingInteractor.consumePurchase(token);
                // consumePurchase may return null, and in that case nothing is subscribed or added
                // to the disposables.
                if (consumption != null) {
                    final Disposable disposable = consumption.subscribe(new PurchasesResultHandler(presenter, 3),
                            EmptyHandlers.ON_ERROR, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER);
                    presenter.disposables.add(disposable);
                }
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final TestBillingPresenter presenter = fragment.getPresenter();
                // Case 2 buys the same SKU id as case 0, but through buyProduct and with a
                // BuyProductHandler built with 0.
                final Disposable disposable = presenter.billingInteractor.buyProduct("com.tordaria.media.item")
                        .subscribe(new BuyProductHandler(presenter, "com.tordaria.media.item", 0),
                                EmptyHandlers.ON_ERROR, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER);
                presenter.disposables.add(disposable);
                break;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final TestBillingPresenter presenter = fragment.getPresenter();
                // Case 3 differs from case 2 in three ways: it calls buySubscription, uses the
                // ".subs" SKU id, and builds the handler with 1.
                final Disposable disposable = presenter.billingInteractor.buySubscription("com.tordaria.media.item.subs")
                        .subscribe(new BuyProductHandler(presenter, "com.tordaria.media.item.subs", 1),
                                EmptyHandlers.ON_ERROR, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER);
                presenter.disposables.add(disposable);
                break;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final TestBillingPresenter presenter = fragment.getPresenter();
                final View root = fragment.getView();
                // A checked loadProductsCheckbox selects INAPP purchases; an unchecked one selects
                // SUBS.
                presenter.loadPurchases(((CheckBox) (root != null ? root.findViewById(R.id.loadProductsCheckbox) : noView))
                        .isChecked() ? ProductType.INAPP : ProductType.SUBS);
                break;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final TestBillingPresenter presenter = fragment.getPresenter();
                final View root = fragment.getView();
                final ProductType productType;
                // This uses the same checkbox rule as case 4 to pick the SKU type for the details
                // query.
                if (((CheckBox) (root == null ? null : root.findViewById(R.id.loadProductsCheckbox))).isChecked()) {
                    productType = ProductType.INAPP;
                } else {
                    productType = ProductType.SUBS;
                }
                final View listRoot = fragment.getView();
                final CharSequence text = ((TextView) (listRoot != null ? listRoot.findViewById(R.id.purchaseList) : noView))
                        .getText();
                Intrinsics.checkNotNullExpressionValue(text, "purchaseList.text");
                // The purchaseList text is split on newline delimiters, so each entry in the
                // resulting list comes from one line of the field.
                final List list = StringsKt.split(text, new String[]{"\n"}, false, 0, 6);
                Intrinsics.checkNotNullParameter(productType, "skuType");
                // Results are moved to the Android main thread before PurchasesResultHandler runs.
                // Unlike the other cases, only a success consumer and an error consumer are passed
                // here.
                final Disposable disposable = presenter.billingInteractor.querySkuDetails(productType, list)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PurchasesResultHandler(presenter, 2), EmptyHandlers.ON_ERROR);
                presenter.disposables.add(disposable);
                break;
            }
            default: {
                final Fragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Every type outside 0 to 5 lands here and starts PurchaseActivity from the
                // fragment's host activity.
                fragment.startActivity(new Intent(fragment.getActivity(), PurchaseActivity.class));
                break;
            }
        }
    }
}
