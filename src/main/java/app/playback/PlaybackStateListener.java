/*
 * Forwards each playback state change, after a null check, to
 * AdAwarePlaybackGlue.onPlayerStateChanged; the listener keeps no state of its own.
 */
package app.playback;

import app.player.core.PlaybackState;
import app.player.core.PlayerStateListener;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackStateListener implements PlayerStateListener {
    public final AdAwarePlaybackGlue owner;

    public PlaybackStateListener(AdAwarePlaybackGlue adAwarePlaybackGlue) {
        this.owner = adAwarePlaybackGlue;
    }

    @Override
    public void onStateChanged(PlaybackState playbackState) {
        Intrinsics.checkNotNullParameter(playbackState, "playbackState");
        this.owner.onPlayerStateChanged(playbackState);
    }
}
