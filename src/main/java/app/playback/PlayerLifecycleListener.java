/*
 * Callback interface with one method, onHostReset, which takes no arguments.
 */
package app.playback;

public interface PlayerLifecycleListener {
    void onHostReset();
}
