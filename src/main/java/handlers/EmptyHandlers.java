package handlers;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

/**
 * The shared default callbacks passed to subscribe/doOnEach where a caller has nothing to do: empty
 * actions and consumers, the error consumers that hand an error to RxJavaPlugins (ON_ERROR,
 * ERROR_CONSUMER) or report it as unhandled (ON_ERROR_MISSING), error consumers that drop it
 * (EMPTY_ERROR_*), and the identity function. Several names stand for the same handler.
 */
public final class EmptyHandlers {

    /** Does nothing. */
    public static final Action EMPTY_ACTION = Functions.EMPTY_ACTION;
    public static final Action emptyAction = EMPTY_ACTION;
    public static final Action COMPLETE_HANDLER = EMPTY_ACTION;
    public static final Action EMPTY_COMPLETE_HANDLER = EMPTY_ACTION;
    public static final Action onComplete = EMPTY_ACTION;

    /** Ignores its value; used for onNext, onSubscribe and doOnEach slots. */
    public static final Consumer<Object> EMPTY_CONSUMER = Functions.emptyConsumer();
    public static final Consumer<Object> emptyConsumer = EMPTY_CONSUMER;
    public static final Consumer<Object> SUBSCRIBE_HANDLER = EMPTY_CONSUMER;
    public static final Consumer<Object> EMPTY_SUBSCRIBE_HANDLER = EMPTY_CONSUMER;
    public static final Consumer<Object> onSubscribe = EMPTY_CONSUMER;

    /** Drops the error. */
    public static final Consumer<Throwable> EMPTY_ERROR_CONSUMER = Functions.emptyConsumer();
    public static final Consumer<Throwable> EMPTY_ERROR_HANDLER = EMPTY_ERROR_CONSUMER;

    /** Passes the error to RxJavaPlugins.onError. */
    public static final Consumer<Throwable> ERROR_CONSUMER = Functions.ERROR_CONSUMER;
    public static final Consumer<Throwable> ON_ERROR = ERROR_CONSUMER;
    public static final Consumer<Throwable> onError = ERROR_CONSUMER;
    public static final Consumer<Throwable> errorConsumer = ERROR_CONSUMER;
    public static final Consumer<Throwable> ERROR_HANDLER = ERROR_CONSUMER;

    /** Reports the error to RxJavaPlugins as an OnErrorNotImplementedException. */
    public static final Consumer<Throwable> ON_ERROR_MISSING = Functions.ON_ERROR_MISSING;
    public static final Consumer<Throwable> onErrorMissing = ON_ERROR_MISSING;

    /** Does nothing. */
    public static final Runnable emptyRunnable = Functions.EMPTY_RUNNABLE;

    /** Returns its argument. */
    @SuppressWarnings("rawtypes")
    public static final Function IDENTITY_FUNCTION = Functions.identity();
    @SuppressWarnings("rawtypes")
    public static final Function DEFAULT_FUNCTION = IDENTITY_FUNCTION;

    private EmptyHandlers() {
    }
}
