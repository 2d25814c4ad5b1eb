package tv;

import android.os.SystemClock;

/**
 * Measures how long content has been watched: time runs between start() and stop(), and
 * elapsedTime holds the total of the finished stretches, in milliseconds.
 */
public final class WatchTimer {
    public long elapsedTime;
    private long startedAt = -1L;

    /** Starts a stretch; does nothing while one is running. */
    public void start() {
        if (startedAt < 0L) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    /** Ends the running stretch and adds it to elapsedTime; does nothing when none runs. */
    public void stop() {
        if (startedAt >= 0L) {
            elapsedTime += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1L;
        }
    }

    /** Clears the total and any running stretch, for the next item. */
    public void reset() {
        elapsedTime = 0L;
        startedAt = -1L;
    }

    public boolean isRunning() {
        return startedAt >= 0L;
    }
}
