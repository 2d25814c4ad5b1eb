/*
 * Row presenter whose rows cannot take focus: after the superclass builds the holder, both its
 * grid view and the parent container are made non-focusable, so focus navigation passes over the
 * row.
 */
package app.transformer.editcomponents;

import android.view.ViewGroup;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ConfigurableListRowPresenter;

public final class NonFocusableRowPresenter extends ConfigurableListRowPresenter {

    public NonFocusableRowPresenter() {
        super(0, false);
    }

    @Override
    public RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        ListRowPresenter.ViewHolder holder = (ListRowPresenter.ViewHolder) super.createRowViewHolder(parent);
        holder.getGridView().setFocusable(false);
        parent.setFocusable(false);
        return holder;
    }
}
