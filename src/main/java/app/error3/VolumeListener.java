package app.error3;

/**
 * Do on volume change callback.
 */
public interface VolumeListener {
    /**
     * Receives the new volume value after a change.
     */
    void onVolumeChanged(float volume);
}
