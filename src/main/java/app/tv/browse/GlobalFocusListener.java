/*
 * Focus listener for a RowsFragment. When the newly focused view lies inside the grid of the
 * fragment's current row, it resets the fragment's row animation and sets that row's select level
 * to full (1.0).
 */
package app.tv.browse;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRowPresenter;

import kotlin.jvm.internal.Intrinsics;

import app.ui.click.ViewExtensionsKt;

public final class GlobalFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final RowsFragment owner;

    public GlobalFocusListener(RowsFragment rowsFragment) {
        this.owner = rowsFragment;
    }

    @Override
    public final void onGlobalFocusChanged(View view, View view2) {
        RowsFragment rowsFragment = this.owner;
        int noValue = RowsFragment.NO_VALUE;
        Intrinsics.checkNotNullParameter(rowsFragment, "this$0");
        ListRowPresenter.ViewHolder rowHolder = rowsFragment.getRowViewHolder();
        HorizontalGridView gridView = null;
        if (rowHolder != null) {
            gridView = rowHolder.getGridView();
        }
        // view2 is the view gaining focus. With no row holder or no grid view, the change is
        // ignored.
        if (gridView != null && ViewExtensionsKt.containsView(view2, gridView)) {
            rowsFragment.resetRowAnimation();
            rowsFragment.getRowPresenter().setSelectLevel(rowsFragment.getRowViewHolder(), 1.0f);
        }
    }
}
