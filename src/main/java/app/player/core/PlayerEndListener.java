package app.player.core;

/**
 * Told when playback reaches the end of the media.
 */
public interface PlayerEndListener {
    void onEnd();
}
