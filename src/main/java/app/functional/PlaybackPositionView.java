package app.functional;

/**
 * A player screen that keeps the viewer's place: told where content was paused and when the viewer
 * seeks, so it can save the position.
 */
public interface PlaybackPositionView {
    /** Content was paused, or a periodic save is due, at positionSec (seconds). */
    void onPlaybackPaused(int positionSec);

    /** The viewer started a seek (rewind, fast-forward or restart). */
    void onUserSeek(boolean isUserSeek);
}
