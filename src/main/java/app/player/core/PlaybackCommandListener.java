/*
 * Callback for pause, play and stop commands.
 */
package app.player.core;

public interface PlaybackCommandListener {
    void onPause();

    void onPlay();

    void onStop();
}
