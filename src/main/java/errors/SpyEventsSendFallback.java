package errors;

import androidx.work.ListenableWorker;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Error fallback of the spy events worker: a failed send leaves the events stored, so the work
 * asks to be retried later instead of failing.
 */
public final class SpyEventsSendFallback implements Function<Throwable, SingleSource<ListenableWorker.Result>> {
    public static final SpyEventsSendFallback INSTANCE = new SpyEventsSendFallback();

    private SpyEventsSendFallback() {
    }

    @Override
    public SingleSource<ListenableWorker.Result> apply(Throwable error) {
        return Single.just(ListenableWorker.Result.retry());
    }
}
