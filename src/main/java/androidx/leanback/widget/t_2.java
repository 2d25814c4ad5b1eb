package androidx.leanback.widget;

import ru.rt.video.app.tw_ui.BrowseConstraintLayout;

public final class t_2 implements PlaybackTransportRowPresenter.p_2, PlaybackTransportRowPresenter.h_2, PlaybackTransportRowPresenter.j_2, PlaybackTransportRowPresenter.s_2, PlaybackTransportRowPresenter.l_2, PlaybackTransportRowPresenter.n_2, BrowseConstraintLayout.SaveLastControlBarListener {
    public final PlaybackTransportRowPresenter.t_2 a;

    /**
     * The selector is ignored: every value takes the default branch and stores the holder.
     */
    public t_2(PlaybackTransportRowPresenter.t_2 viewHolder, int i) {
        switch (i) {
            default:
                this.a = viewHolder;
                return;
        }
    }
}
