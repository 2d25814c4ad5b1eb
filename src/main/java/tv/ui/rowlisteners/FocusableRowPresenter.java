package tv.ui.rowlisteners;

import android.view.ViewGroup;

import androidx.leanback.widget.c2_2;
import androidx.leanback.widget.c3_2;
import androidx.leanback.widget.j0_2;

public final class FocusableRowPresenter extends j0_2 {
    public final boolean $withFocus;

    public FocusableRowPresenter(boolean withFocus) {
        super(0, false);
        this.$withFocus = withFocus;
    }

    @Override // androidx.leanback.widget.j0_2, androidx.leanback.widget.c3_2
    public c3_2.b_2 k(ViewGroup parent) {
        c3_2.b_2 holder = super.k(parent);
        c2_2.e_2 viewHolder = (c2_2.e_2) holder;
        // The same flag goes to o and to the parent. The most recently created row therefore
        // decides the parent's focusability.
        boolean focusable = this.$withFocus;
        viewHolder.o.setFocusable(focusable);
        parent.setFocusable(focusable);
        return viewHolder;
    }
}
