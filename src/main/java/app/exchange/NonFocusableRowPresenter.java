package app.exchange;

import android.view.ViewGroup;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.j0_2;

/**
 * Row presenter whose rows and their parent group never take focus.
 */
public final class NonFocusableRowPresenter extends j0_2 {
    public NonFocusableRowPresenter() {
        super(0, false);
    }

    @Override
    public RowPresenter.ViewHolder createRowViewHolder(ViewGroup viewGroup) {
        // The cast assumes the superclass returns a ListRowPresenter.ViewHolder holder; any other holder type throws
        // ClassCastException.
        ListRowPresenter.ViewHolder holder = (ListRowPresenter.ViewHolder) super.createRowViewHolder(viewGroup);
        // Neither the row nor its parent may take focus
        holder.getGridView().setFocusable(false);
        viewGroup.setFocusable(false);
        return holder;
    }
}
