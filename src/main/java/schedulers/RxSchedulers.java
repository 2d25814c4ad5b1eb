package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's holder of Rx schedulers, injected into repositories and presenters: background work is
 * subscribed on the io scheduler and results are observed on the Android main thread. The decompiled
 * callers know the same two schedulers under several names (io/ioScheduler/getIoScheduler/
 * getSubscribeScheduler, mainThread/ui/main/mainScheduler/getMainThread/getMainThreadScheduler/
 * getObserveScheduler).
 */
public class RxSchedulers {

    /** Scheduler for blocking I/O work (network, disk). */
    public Scheduler io() {
        return Schedulers.io();
    }

    /** Scheduler for CPU-bound work. */
    public Scheduler computation() {
        return Schedulers.computation();
    }

    /** Scheduler for timers and other background work off the main thread. */
    public Scheduler background() {
        return io();
    }

    /** The Android main (UI) thread. */
    public Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public Scheduler backgroundScheduler() {
        return background();
    }

    public Scheduler ioScheduler() {
        return io();
    }

    public Scheduler getIoScheduler() {
        return io();
    }

    /** Scheduler the upstream work is subscribed on. */
    public Scheduler getSubscribeScheduler() {
        return io();
    }

    public Scheduler ui() {
        return mainThread();
    }

    public Scheduler main() {
        return mainThread();
    }

    public Scheduler mainScheduler() {
        return mainThread();
    }

    public Scheduler getMainThreadScheduler() {
        return mainThread();
    }

    public Scheduler getMainThread() {
        return mainThread();
    }

    /** Scheduler the results are delivered on. */
    public Scheduler getObserveScheduler() {
        return mainThread();
    }
}
