/*
 * Zero-argument function that asks the given presenter to load the playlist item with the stored
 * id.
 */
package playlistplayer;

import com.tordaria.zabava.ui.playback.playlist.presenter.PlaylistPlayerPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaylistItemSelectAction extends Lambda implements Function0 {
    public final int itemId;
    public final PlaylistPlayerPresenter presenter;

    public PlaylistItemSelectAction(PlaylistPlayerPresenter playlistPlayerPresenter, int i) {
        super(0);
        this.presenter = playlistPlayerPresenter;
        this.itemId = i;
    }

    public Object invoke() {
        this.presenter.loadPlaylistItem(this.itemId);
        // Function0 must return a value, so Unit is returned after the call.
        return Unit.INSTANCE;
    }
}
