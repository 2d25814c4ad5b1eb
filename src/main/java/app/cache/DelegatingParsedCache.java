/*
 * Adapts an InternalStore to CacheReader by forwarding get and getFromNetwork to it. The delegate
 * is cast to ParsedCache on each call, so any other InternalStore implementation fails with
 * ClassCastException.
 */
package app.cache;

import io.reactivex.Single;
import com.nytimes.android.external.store3.base.InternalStore;

public class DelegatingParsedCache<Parsed, Key> implements CacheReader<Parsed, Key> {
    public final InternalStore<Parsed, Key> delegate;

    public DelegatingParsedCache(InternalStore<Parsed, Key> parsedLoader) {
        this.delegate = parsedLoader;
    }

    @Override
    public Single<Parsed> get(Key key) {
        return ((ParsedCache) this.delegate).get(key);
    }

    @Override
    public Single<Parsed> getFromNetwork(Key key) {
        return ((ParsedCache) this.delegate).getFromNetwork(key);
    }
}
