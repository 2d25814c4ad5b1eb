/*
 * Focus listener for one purchase-history row, holding the adapter and the position captured when
 * the row was bound.
 */
package purchase.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class PurchaseFocusListener implements View.OnFocusChangeListener {
    public final PurchaseHistoryAdapter adapter;
    public final int position;

    public PurchaseFocusListener(PurchaseHistoryAdapter purchaseHistoryAdapter, int i) {
        this.adapter = purchaseHistoryAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Only gaining focus reports anything; losing focus is ignored, and the focus callback
        // always fires before the select callback.
        if (hasFocus) {
            adapter.onFocusPosition.invoke(Integer.valueOf(i));
            adapter.onSelectPosition.invoke(Integer.valueOf(i));
        }
    }
}
