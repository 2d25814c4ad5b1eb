package timercallbacks;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Callbacks of the selection timers.
 */
public final class TimerCallbacks {
    /** A timer that fails only logs; the selection stays as it is. */
    public static final Consumer<Throwable> ON_ERROR = throwable -> Timber.w(throwable, "selection timer failed");

    private TimerCallbacks() {
    }
}
