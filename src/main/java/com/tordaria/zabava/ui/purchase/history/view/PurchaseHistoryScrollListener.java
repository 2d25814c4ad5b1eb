/*
 * Shows the shadowBackground view while the history list scrolls with a positive dy, and hides it
 * when dy is zero or negative. It looks the view up in the fragment's layout on each call.
 */
package com.tordaria.zabava.ui.purchase.history.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ViewExtensionsKt;

import ru.rt.video.app.tw.R;

public final class PurchaseHistoryScrollListener extends RecyclerView.OnScrollListener {
    public final PurchaseHistoryFragment fragment;

    public PurchaseHistoryScrollListener(PurchaseHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        View view = null;
        // RecyclerView also calls this with a dy of 0 after a layout pass with no scroll, so that
        // case hides the shadow as well.
        if (dy <= 0) {
            PurchaseHistoryFragment purchaseHistoryFragment = this.fragment;
            View view2 = purchaseHistoryFragment.getView();
            if (view2 != null) {
                view = view2.findViewById(R.id.shadowBackground);
            }
            ViewExtensionsKt.setGone(view);
            return;
        }
        PurchaseHistoryFragment purchaseHistoryFragment2 = this.fragment;
        View view3 = purchaseHistoryFragment2.getView();
        if (view3 != null) {
            view = view3.findViewById(R.id.shadowBackground);
        }
        ViewExtensionsKt.setVisible(view);
    }
}
