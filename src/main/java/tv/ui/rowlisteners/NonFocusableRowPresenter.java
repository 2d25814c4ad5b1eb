/*
 * Row presenter whose rows never take focus. Each created row's grid view and the parent container
 * passed in are made non-focusable, as FocusableRowPresenter does when given false.
 */
package tv.ui.rowlisteners;

import android.view.ViewGroup;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ConfigurableListRowPresenter;

public final class NonFocusableRowPresenter extends ConfigurableListRowPresenter {
    public NonFocusableRowPresenter() {
        super(0, false);
    }

    @Override // androidx.leanback.widget.ConfigurableListRowPresenter, androidx.leanback.widget.RowPresenter
    public RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        RowPresenter.ViewHolder holder = super.createRowViewHolder(parent);
        // Relies on the superclass returning a ListRowPresenter.ViewHolder.
        ListRowPresenter.ViewHolder viewHolder = (ListRowPresenter.ViewHolder) holder;
        viewHolder.getGridView().setFocusable(false);
        parent.setFocusable(false);
        return viewHolder;
    }
}
