/*
 * Loads values for one ParsedCache request, in one of two ways chosen by variant. Variant 0 takes
 * the request's Single from the stale cache, building it on a miss with ConfigFetchTask variant 1,
 * then maps the ParseResult down to its value. Every other variant decides, from the refresh
 * policy and the persister's record state, whether to return the parsed cached value or an empty
 * Maybe. ConfigFetchTask variant 0 uses that second branch as its memory-cache loader.
 */
package app.cache;

import com.nytimes.android.external.store3.base.Persister;
import com.nytimes.android.external.store3.base.RecordProvider;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.internal.operators.maybe.MaybeEmpty;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class FetchTask implements Callable {

    public final int variant;
    public final ParsedCache parsedCache;
    public final Object request;

    public FetchTask(ParsedCache parsedCache, Object request, int variant) {
        this.variant = variant;
        this.parsedCache = parsedCache;
        this.request = request;
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0: {
                Objects.requireNonNull(parsedCache);
                Single s;
                try {
                    // Until ActionTask invalidates the entry after the Single terminates, later
                    // calls for the same request get the same Single back from the stale cache.
                    s = (Single) parsedCache.staleCache.get(request, new ConfigFetchTask(parsedCache, request, 1));
                } catch (ExecutionException ex) {
                    // A failed load is returned as an error Single instead of being thrown from
                    // call.
                    s = Single.error(ex);
                }
                // UNWRAP_BODY maps each ParseResult to its value field.
                return new SingleMap<>(s, ResponseMapper.UNWRAP_BODY);
            }
            default: {
                final ParsedCache parsedCache2 = this.parsedCache;
                final Object request2 = this.request;
                final Persister persister = parsedCache2.persister;
                final CachePolicy refreshPolicy = parsedCache2.refreshPolicy;
                // Under NETWORK_BEFORE_STALE, a record in state 2 is not served from the cache.
                boolean b = true;
                // Persisters that are not RecordProvider never block the cached read.
                if (refreshPolicy != CachePolicy.NETWORK_BEFORE_STALE || !((persister instanceof RecordProvider) && ((RecordProvider) persister).getRecordState(request2) == com.nytimes.android.external.store3.base.RecordState.STALE)) {
                    b = false;
                }
                Maybe maybe2;
                if (b) {
                    maybe2 = MaybeEmpty.INSTANCE;
                } else {
                    maybe2 = parsedCache2.fetchParsed(request2);
                }
                return maybe2;
            }
        }
    }
}
