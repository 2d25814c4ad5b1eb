/*
 * Callback that receives a single boolean flag when notified.
 */
package app.player.core;

public interface PlayWhenReadyListener {
    void onPlayWhenReadyChanged(boolean z);
}
