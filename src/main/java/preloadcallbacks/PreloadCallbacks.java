package preloadcallbacks;

import io.reactivex.functions.Action;

import timber.log.Timber;

/**
 * Completion of the splash's content preload: only logged, nothing waits for it.
 */
public final class PreloadCallbacks implements Action {
    public static final PreloadCallbacks ON_COMPLETE = new PreloadCallbacks();

    private PreloadCallbacks() {
    }

    @Override
    public void run() {
        Timber.d("Content preload completed");
    }
}
