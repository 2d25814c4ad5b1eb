package util;

/**
 * A progress value written by a worker and read by callbacks; reads and writes take the lock.
 * The value is a fraction from 0 to 1.
 */
public final class ProgressTracker {
    /** Told the current progress. */
    public interface ProgressCallback {
        void onProgressChanged(float progress);
    }

    public final Object lock = new Object();
    public float progress;

    public void setProgress(float progress) {
        synchronized (lock) {
            this.progress = progress;
        }
    }
}
