package app.exchange;

import android.view.ViewGroup;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ConfigurableListRowPresenter;

/**
 * Row presenter whose rows and their parent group never take focus.
 */
public final class NonFocusableRowPresenter extends ConfigurableListRowPresenter {
    public NonFocusableRowPresenter() {
        super(0, false);
    }

    /** The focusability callers ask for; the rows of this presenter never take focus anyway. */
    private boolean focusable;

    public boolean isFocusable() {
        return focusable;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    /** Whether selecting the row shows the select effect (dimming). */
    public boolean isSelectable() {
        return getSelectEffectEnabled();
    }

    public void setSelectable(boolean selectable) {
        setSelectEffectEnabled(selectable);
    }

    /** Paddings of the row's grid, set by setRowPadding; the right padding stays the layout's. */
    private int[] rowPadding;

    public void setRowPadding(int left, int top, int bottom) {
        rowPadding = new int[]{left, top, bottom};
    }

    @Override
    public RowPresenter.ViewHolder createRowViewHolder(ViewGroup viewGroup) {
        // The cast assumes the superclass returns a ListRowPresenter.ViewHolder holder; any other holder type throws
        // ClassCastException.
        ListRowPresenter.ViewHolder holder = (ListRowPresenter.ViewHolder) super.createRowViewHolder(viewGroup);
        // Neither the row nor its parent may take focus
        holder.getGridView().setFocusable(false);
        viewGroup.setFocusable(false);
        if (rowPadding != null) {
            holder.getGridView().setPadding(rowPadding[0], rowPadding[1], holder.getGridView().getPaddingRight(), rowPadding[2]);
        }
        return holder;
    }
}
