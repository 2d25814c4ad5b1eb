/*
 * Wraps a PlaybackHost as a PresenterBase for PlaybackPresenter.onBindHost.
 */
package app.playback.ui;

public class PlaybackHostAdapter extends PlaybackPresenter.PresenterBase {

    public final PlaybackHost host;

    public PlaybackHostAdapter(PlaybackHost host) {
        this.host = host;
    }
}
