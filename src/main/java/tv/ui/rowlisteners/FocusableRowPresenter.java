/*
 * Row presenter whose rows take or refuse focus according to the flag given at construction. Each
 * new row view holder has its grid view, and the parent container it was created in, set to that
 * flag.
 */
package tv.ui.rowlisteners;

import android.view.ViewGroup;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ConfigurableListRowPresenter;

public final class FocusableRowPresenter extends ConfigurableListRowPresenter {
    public final boolean $withFocus;

    public FocusableRowPresenter(boolean withFocus) {
        super(0, false);
        this.$withFocus = withFocus;
    }

    @Override // androidx.leanback.widget.ConfigurableListRowPresenter, androidx.leanback.widget.RowPresenter
    public RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        RowPresenter.ViewHolder holder = super.createRowViewHolder(parent);
        // Relies on the superclass creating a ListRowPresenter.ViewHolder; any other holder type
        // would throw here.
        ListRowPresenter.ViewHolder viewHolder = (ListRowPresenter.ViewHolder) holder;
        boolean focusable = this.$withFocus;
        viewHolder.getGridView().setFocusable(focusable);
        parent.setFocusable(focusable);
        return viewHolder;
    }
}
