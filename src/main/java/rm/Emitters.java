package rm;

import io.reactivex.SingleEmitter;

/**
 * Emitter helpers.
 */
public final class Emitters {
    private Emitters() {
    }

    /** Hands the value to the emitter unless its subscriber has gone. */
    public static <T> void trySuccess(SingleEmitter<T> emitter, T value) {
        if (!emitter.isDisposed()) {
            emitter.onSuccess(value);
        }
    }
}
