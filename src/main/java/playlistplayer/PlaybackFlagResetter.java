/*
 * Rx action that turns off the tracker on the given playlist player presenter by setting its
 * enabled flag to false.
 */
package playlistplayer;

import com.tordaria.zabava.ui.playback.playlist.presenter.PlaylistPlayerPresenter;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackFlagResetter implements Action {
    public final int kind;
    public final PlaylistPlayerPresenter presenter;

    public PlaybackFlagResetter(PlaylistPlayerPresenter playlistPlayerPresenter, int i) {
        this.kind = i;
        this.presenter = playlistPlayerPresenter;
    }

    @Override
    public final void run() {
        // Both branches do the same thing, so every kind value gives the same result.
        switch (this.kind) {
            case 0:
                PlaylistPlayerPresenter playlistPlayerPresenter = this.presenter;
                Intrinsics.checkNotNullParameter((Object) playlistPlayerPresenter, "this$0");
                // Changes presenter state directly, so this must run where the presenter's state
                // is normally updated.
                playlistPlayerPresenter.tracker.enabled = false;
                return;
            default:
                PlaylistPlayerPresenter playlistPlayerPresenter2 = this.presenter;
                Intrinsics.checkNotNullParameter((Object) playlistPlayerPresenter2, "this$0");
                playlistPlayerPresenter2.tracker.enabled = false;
                return;
        }
    }
}
