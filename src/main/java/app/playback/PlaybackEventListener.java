/*
 * Error listener for AdAwarePlaybackGlue. Each recoverable player error goes to the glue's view
 * mediator, and then the glue's playerControls are paused if set.
 */
package app.playback;

import app.error3.RecoverableException;
import app.player.core.PlayerErrorListener;
import java.util.Objects;
import app.analytic.data.WatchingEventListener;

public final class PlaybackEventListener implements PlayerErrorListener {
    public final AdAwarePlaybackGlue owner;

    public PlaybackEventListener(AdAwarePlaybackGlue adAwarePlaybackGlue) {
        this.owner = adAwarePlaybackGlue;
    }

    @Override
    public void onPlayerError(RecoverableException ex) {
        AdAwarePlaybackGlue adAwarePlaybackGlue = this.owner;
        Objects.requireNonNull(adAwarePlaybackGlue);
        adAwarePlaybackGlue.getViewMediator().onPlayerError(ex);
        // When playerControls is null, only the mediator sees the error.
        WatchingEventListener watchingEventListener = adAwarePlaybackGlue.playerControls;
        if (watchingEventListener != null) {
            watchingEventListener.pause();
        }
    }
}
