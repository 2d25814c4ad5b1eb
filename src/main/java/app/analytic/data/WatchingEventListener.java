package app.analytic.data;

/**
 * Playback callbacks that drive the start and stop analytics for watching.
 */
public interface WatchingEventListener {

    void start();

    void pause();

    void onPause();

    void rewind();

    void release();

    /** A playback error closes the open watch span and stops the timer. */
    default void onError() {
        onPause();
        pause();
    }
}
