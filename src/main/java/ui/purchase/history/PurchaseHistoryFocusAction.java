/*
 * Restores focus on the purchase history fragment: when invoked, it asks the fragment's last
 * focused view, if there is one, to take focus and returns Unit.
 */
package ui.purchase.history;

import android.view.View;

import com.tordaria.zabava.ui.purchase.history.view.PurchaseHistoryFragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PurchaseHistoryFocusAction extends Lambda<Unit> implements Function0<Unit> {
    public final PurchaseHistoryFragment $fragment;

    public PurchaseHistoryFocusAction(PurchaseHistoryFragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        View view = this.$fragment.lastFocusedView;
        // A null lastFocusedView leaves focus unchanged.
        if (view != null) {
            view.requestFocus();
        }
        return Unit.INSTANCE;
    }
}
