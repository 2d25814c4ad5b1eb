package app.transformer.editcomponents;

import android.view.ViewGroup;

import androidx.leanback.widget.c2_2;
import androidx.leanback.widget.c3_2;
import androidx.leanback.widget.j0_2;

public final class NonFocusableRowPresenter extends j0_2 {

    public NonFocusableRowPresenter() {
        super(0, false);
    }

    /**
     * Both the row view and its parent are made non-focusable, so focus cannot land on this row.
     */
    @Override
    public c3_2.b_2 k(ViewGroup parent) {
        c2_2.e_2 holder = (c2_2.e_2) super.k(parent);
        holder.o.setFocusable(false);
        parent.setFocusable(false);
        return holder;
    }
}
