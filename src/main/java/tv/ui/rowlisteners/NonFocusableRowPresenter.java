package tv.ui.rowlisteners;

import android.view.ViewGroup;

import androidx.leanback.widget.c2_2;
import androidx.leanback.widget.c3_2;
import androidx.leanback.widget.j0_2;

public final class NonFocusableRowPresenter extends j0_2 {
    public NonFocusableRowPresenter() {
        super(0, false);
    }

    @Override // androidx.leanback.widget.j0_2, androidx.leanback.widget.c3_2
    public c3_2.b_2 k(ViewGroup parent) {
        c3_2.b_2 holder = super.k(parent);
        c2_2.e_2 viewHolder = (c2_2.e_2) holder;
        viewHolder.o.setFocusable(false);
        // The parent is changed as well, and that affects every row created under the same parent.
        parent.setFocusable(false);
        return viewHolder;
    }
}
