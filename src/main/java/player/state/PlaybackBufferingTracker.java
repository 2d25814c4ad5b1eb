/*
 * Tracks buffering from player state updates, given either as raw integers to onPlayerStateChanged
 * or as PlayerState values to onPlaybackStateChanged, and reports playback start, the end of a
 * buffering spell and playback end to an optional PlaybackListener. Both paths share
 * bufferingCount, startBufferingTime and wasHlsStart, but each keeps its own record of the last
 * buffering state. The first ready state after construction or reset reports playback started, and
 * later ready states report buffering ended only if buffering was seen since.
 */
package player.state;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import app.player.core.PlaybackState.PlayerState;

public final class PlaybackBufferingTracker implements Serializable {
    private int bufferingCount;
    private int lastPlayerState = -1;
    private PlayerState lastPlaybackState;
    /**
     * Transient, so a deserialized tracker has no listener until setListener is called, and every
     * callback is skipped while it is null.
     */
    public transient PlaybackListener listener;
    private long startBufferingTime;
    private boolean wasHlsStart;

    public final void reset() {
        this.bufferingCount = 0;
        this.lastPlayerState = -1;
        this.wasHlsStart = false;
        this.startBufferingTime = -1;
    }

    public final long consumeBufferingDuration() {
        // Gives the whole seconds since buffering began, truncated by integer division, so a start
        // 2500 ms ago yields 2, and then sets the start to 0.
        long currentTimeMillis = (System.currentTimeMillis() - this.startBufferingTime) / ((long) 1000);
        this.startBufferingTime = 0;
        return currentTimeMillis;
    }

    public final int getBufferingCount() {
        return this.bufferingCount;
    }

    public final void onPlayerStateChanged(int i10) {
        PlaybackListener playbackListener;
        // For integer states, 2 counts a buffering spell and stamps its start, 3 reports start or
        // buffering end, and 4 reports playback ended; any other value does nothing.
        if (i10 != 2) {
            if (i10 != 3) {
                if (i10 == 4 && (playbackListener = this.listener) != null) {
                    playbackListener.onPlaybackEnded();
                }
            } else if (!this.wasHlsStart) {
                this.wasHlsStart = true;
                this.lastPlayerState = -1;
                PlaybackListener playbackListener2 = this.listener;
                if (playbackListener2 != null) {
                    playbackListener2.onPlaybackStarted();
                }
            } else if (this.lastPlayerState == 2) {
                PlaybackListener playbackListener3 = this.listener;
                if (playbackListener3 != null) {
                    playbackListener3.onBufferingEnded();
                }
                this.lastPlayerState = -1;
            }
        } else {
            this.bufferingCount++;
            this.startBufferingTime = System.currentTimeMillis();
            this.lastPlayerState = 2;
        }
    }

    public final void onPlaybackStateChanged(PlayerState playerState) {
        Intrinsics.checkNotNullParameter(playerState, "playbackState");
        if (playerState == PlayerState.BUFFERING) {
            this.bufferingCount++;
            this.startBufferingTime = System.currentTimeMillis();
            this.lastPlaybackState = PlayerState.BUFFERING;
        } else if (playerState != PlayerState.READY) {
            if (playerState == PlayerState.ENDED) {
                PlaybackListener playbackListener = this.listener;
                if (playbackListener != null) {
                    playbackListener.onPlaybackEnded();
                }
            }
        } else if (!this.wasHlsStart) {
            this.wasHlsStart = true;
            this.lastPlaybackState = null;
            PlaybackListener playbackListener2 = this.listener;
            if (playbackListener2 != null) {
                playbackListener2.onPlaybackStarted();
            }
        } else if (this.lastPlaybackState == PlayerState.BUFFERING) {
            PlaybackListener playbackListener3 = this.listener;
            if (playbackListener3 != null) {
                playbackListener3.onBufferingEnded();
            }
            this.lastPlaybackState = null;
        }
    }

    public final void setListener(PlaybackListener playbackListener) {
        this.listener = playbackListener;
    }
}
