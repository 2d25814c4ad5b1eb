/*
 * Immutable value that pairs the playWhenReady flag with a PlayerState. It is compared by value,
 * so two equal states can be detected.
 */
package app.player.core;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackState {
    public final boolean playWhenReady;
    public final PlayerState state;

    public PlaybackState(boolean playWhenReady, PlayerState state) {
        // state must not be null; equals, hashCode and toString all rely on it.
        Intrinsics.checkNotNullParameter(state, "state");
        this.playWhenReady = playWhenReady;
        this.state = state;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PlaybackState)) {
                return false;
            }
            PlaybackState playbackState = (PlaybackState) obj;
            if (this.playWhenReady != playbackState.playWhenReady) {
                return false;
            }
            // Enum constants are singletons, so comparing by reference is enough here.
            if (this.state != playbackState.state) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = this.playWhenReady ? 1 : 0;
        // Example: READY with playWhenReady true hashes to READY.hashCode() + 31, while false adds
        // 0.
        return this.state.hashCode() + (i * 31);
    }

    @Override
    public String toString() {
        // Produces text such as PlaybackState(playWhenReady=true, state=READY).
        StringBuilder sb = new StringBuilder("PlaybackState(playWhenReady=");
        sb.append(this.playWhenReady);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(')');
        return sb.toString();
    }

    /**
     * The four states that PlayerEventsHolder.createState maps the player's codes 1 to 4 onto, in
     * this order.
     */
    public enum PlayerState {
        IDLE,
        BUFFERING,
        READY,
        ENDED,
    }
}
