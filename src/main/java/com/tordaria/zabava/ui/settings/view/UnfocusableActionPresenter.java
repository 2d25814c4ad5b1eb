package com.tordaria.zabava.ui.settings.view;

import android.view.ViewGroup;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ConfigurableListRowPresenter;

/**
 * Row presenter whose view holders cannot take focus.
 */
public final class UnfocusableActionPresenter extends ConfigurableListRowPresenter {
    public UnfocusableActionPresenter() {
        super(0, false);
    }

    // The row's grid never takes focus
    @Override
    public RowPresenter.ViewHolder createRowViewHolder(ViewGroup viewGroup) {
        // The cast expects the superclass to build a ListRowPresenter.ViewHolder holder; any other holder type fails
        // with ClassCastException.
        ListRowPresenter.ViewHolder viewHolder = (ListRowPresenter.ViewHolder) super.createRowViewHolder(viewGroup);
        // Both flags are cleared, so focus is refused in touch mode as well as under key
        // navigation.
        viewHolder.getGridView().setFocusable(false);
        viewHolder.getGridView().setFocusableInTouchMode(false);
        return viewHolder;
    }
}
