/*
 * Callback that receives each new PlaybackState from the player.
 */
package app.player.core;

public interface PlayerStateListener {
    void onStateChanged(PlaybackState playbackState);
}
