package app.exchange;

import android.view.ViewGroup;

import androidx.leanback.widget.c2_2;
import androidx.leanback.widget.c3_2;
import androidx.leanback.widget.j0_2;

/**
 * Row presenter whose rows and their parent group never take focus.
 */
public final class NonFocusableRowPresenter extends j0_2 {
    public NonFocusableRowPresenter() {
        super(0, false);
    }

    @Override
    public c3_2.b_2 k(ViewGroup viewGroup) {
        // The cast assumes the superclass returns a c2_2.e_2 holder; any other holder type throws
        // ClassCastException.
        c2_2.e_2 holder = (c2_2.e_2) super.k(viewGroup);
        // Neither the row nor its parent may take focus
        holder.o.setFocusable(false);
        viewGroup.setFocusable(false);
        return holder;
    }
}
