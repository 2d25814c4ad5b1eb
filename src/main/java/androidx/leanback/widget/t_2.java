package androidx.leanback.widget;

import ru.rt.video.app.tw_ui.BrowseConstraintLayout;

public final class t_2 implements x_2.p_2, x_2.h_2, x_2.j_2, x_2.s_2, x_2.l_2, x_2.n_2, BrowseConstraintLayout.SaveLastControlBarListener {
    public final x_2.t_2 a;

    /**
     * The selector is ignored: every value takes the default branch and stores the holder.
     */
    public t_2(x_2.t_2 viewHolder, int i) {
        switch (i) {
            default:
                this.a = viewHolder;
                return;
        }
    }
}
