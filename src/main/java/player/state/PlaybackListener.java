/*
 * Receives start, buffering-end and end events from PlaybackBufferingTracker.
 */
package player.state;

public interface PlaybackListener {
    void onBufferingEnded();

    void onPlaybackEnded();

    void onPlaybackStarted();
}
