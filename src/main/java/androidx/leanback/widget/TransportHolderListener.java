package androidx.leanback.widget;

import ru.rt.video.app.tw_ui.BrowseConstraintLayout;

public final class TransportHolderListener implements PlaybackTransportRowPresenter.p_2, PlaybackTransportRowPresenter.h_2, PlaybackTransportRowPresenter.j_2, PlaybackTransportRowPresenter.s_2, PlaybackTransportRowPresenter.l_2, PlaybackTransportRowPresenter.n_2, BrowseConstraintLayout.SaveLastControlBarListener {
    public final PlaybackTransportRowPresenter.ViewHolder a;

    /**
     * The selector is ignored: every value takes the default branch and stores the holder.
     */
    public TransportHolderListener(PlaybackTransportRowPresenter.ViewHolder viewHolder, int i) {
        switch (i) {
            default:
                this.a = viewHolder;
                return;
        }
    }
}
