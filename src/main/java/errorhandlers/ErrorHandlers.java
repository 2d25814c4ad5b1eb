package errorhandlers;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Error consumers of background work whose failure must not stop the screen: the error is logged.
 */
public final class ErrorHandlers implements Consumer<Throwable> {
    /** A failed content preload of the splash; navigation goes on. */
    public static final ErrorHandlers PRELOAD_ERROR = new ErrorHandlers("Content preload failed");

    public final String message;

    private ErrorHandlers(String message) {
        this.message = message;
    }

    @Override
    public void accept(Throwable error) {
        Timber.w(error, this.message);
    }
}
