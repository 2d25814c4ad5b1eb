/*
 * Zero-argument function that tells the given presenter's view state to show its error screen and
 * returns Unit as Function0 requires.
 */
package playlistplayer;

import com.tordaria.zabava.ui.playback.playlist.presenter.PlaylistPlayerPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewStateRefreshAction extends Lambda implements Function0 {
    public final PlaylistPlayerPresenter presenter;

    public ViewStateRefreshAction(PlaylistPlayerPresenter playlistPlayerPresenter) {
        super(0);
        this.presenter = playlistPlayerPresenter;
    }

    public Object invoke() {
        this.presenter.getViewState().showErrorScreen();
        return Unit.INSTANCE;
    }
}
