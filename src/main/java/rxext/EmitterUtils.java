package rxext;

import io.reactivex.SingleEmitter;

/**
 * Helpers for emitters of create()d sources.
 */
public final class EmitterUtils {
    private EmitterUtils() {
    }

    /**
     * Emits value as the single's result, unless its subscriber has already gone.
     */
    public static <T> void respondWith(SingleEmitter<T> emitter, T value) {
        if (!emitter.isDisposed()) {
            emitter.onSuccess(value);
        }
    }
}
