/*
 * Handles a click on an item in the purchase options list and reports whether that item is a
 * TabItem. A PurchaseOptionItem starts navigation to its option through the presenter's view
 * state, using the fragment's purchase parameters. The presenter's FocusState flag is set before
 * navigating, and a ClearFlagRunnable is posted 500 ms later on the main looper, so clicks that
 * arrive while the flag is set do nothing.
 */
package app.purchase.options;

import kotlin.jvm.internal.Intrinsics;

import app.purchase.ClearFlagRunnable;
import app.purchase.NavigatePurchaseOptionAction;
import app.purchase.PurchaseOptionsAdapter;

import app.tabs.card.TabsModel.TabItem;

import android.os.Handler;
import android.os.Looper;

import com.tordaria.zabava.ui.purchase.purchaseoptions.presenter.PurchaseOptionsPresenter;
import com.tordaria.zabava.ui.purchase.purchaseoptions.view.PurchaseOptionsFragment;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.PurchaseParam;

import app.util4.FocusState;

public final class PurchaseOptionClickHandler extends Lambda<Boolean> implements Function1<Object, Boolean> {
    /**
     * Read again on every click to get the current presenter and purchase parameters.
     */
    public final PurchaseOptionsFragment fragment;

    public PurchaseOptionClickHandler(PurchaseOptionsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Boolean invoke(Object value) {
        PurchaseParam purchaseParam;
        Object item = value;
        // The same argument is null-checked twice, under the names "it" and "item", and a null
        // throws before any work is done.
        Intrinsics.checkNotNullParameter(item, "it");
        PurchaseOptionsFragment purchaseOptionsFragment = this.fragment;
        Objects.requireNonNull(purchaseOptionsFragment);
        Intrinsics.checkNotNullParameter(item, "item");
        // Items of any other type skip navigation and go straight to the TabItem test in the
        // return.
        if (item instanceof PurchaseOptionsAdapter.PurchaseOptionItem) {
            PurchaseOptionsPresenter presenter = purchaseOptionsFragment.getPresenter();
            PurchaseOption purchaseOption = ((PurchaseOptionsAdapter.PurchaseOptionItem) item).getPurchaseOption();
            purchaseParam = purchaseOptionsFragment.getPurchaseParam();
            Intrinsics.checkNotNullParameter(purchaseOption, "purchaseOption");
            Intrinsics.checkNotNullParameter(purchaseParam, "purchaseParam");
            // The flag lives in the presenter, so every handler that uses this presenter shares
            // one busy state.
            FocusState focusState = presenter.optionsHolder;
            // repeated clicks are ignored until the flag is cleared again
            if (!focusState.enabled) {
                // The flag is set before navigating, so a second click before the delayed runnable
                // runs sees it set and is ignored.
                focusState.enabled = true;
                ((PurchaseOptionsView) presenter.getViewState()).applyUpdate(new NavigatePurchaseOptionAction(purchaseOption, presenter, purchaseParam));
                // postDelayed takes milliseconds, so the runnable holding this same FocusState
                // runs about half a second later on the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(new ClearFlagRunnable(focusState), 500);
            }
        }
        // The result does not depend on the navigation above. For example, a PurchaseOptionItem
        // navigates and then returns false.
        return Boolean.valueOf(item instanceof TabItem);
    }
}
