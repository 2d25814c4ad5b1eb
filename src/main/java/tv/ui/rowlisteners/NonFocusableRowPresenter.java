package tv.ui.rowlisteners;

import android.view.ViewGroup;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.j0_2;

public final class NonFocusableRowPresenter extends j0_2 {
    public NonFocusableRowPresenter() {
        super(0, false);
    }

    @Override // androidx.leanback.widget.j0_2, androidx.leanback.widget.RowPresenter
    public RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        RowPresenter.ViewHolder holder = super.createRowViewHolder(parent);
        ListRowPresenter.ViewHolder viewHolder = (ListRowPresenter.ViewHolder) holder;
        viewHolder.getGridView().setFocusable(false);
        // The parent is changed as well, and that affects every row created under the same parent.
        parent.setFocusable(false);
        return viewHolder;
    }
}
