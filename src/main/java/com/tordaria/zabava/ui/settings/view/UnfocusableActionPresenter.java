package com.tordaria.zabava.ui.settings.view;

import android.view.ViewGroup;

import androidx.leanback.widget.c2_2;
import androidx.leanback.widget.c3_2;
import androidx.leanback.widget.j0_2;

/**
 * Row presenter whose view holders cannot take focus.
 */
public final class UnfocusableActionPresenter extends j0_2 {
    public UnfocusableActionPresenter() {
        super(0, false);
    }

    // The row's grid never takes focus
    @Override
    public c3_2.b_2 k(ViewGroup viewGroup) {
        // The cast expects the superclass to build a c2_2.e_2 holder; any other holder type fails
        // with ClassCastException.
        c2_2.e_2 viewHolder = (c2_2.e_2) super.k(viewGroup);
        // Both flags are cleared, so focus is refused in touch mode as well as under key
        // navigation.
        viewHolder.o.setFocusable(false);
        viewHolder.o.setFocusableInTouchMode(false);
        return viewHolder;
    }
}
