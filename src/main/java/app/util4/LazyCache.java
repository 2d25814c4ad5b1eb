/*
 * Holds a CacheReader built by the provider on the first get() and reused after that. clear(),
 * which CacheManager can reach through registration, drops it so the next get() builds a new one.
 */
package app.util4;

import app.cache.CacheReader;
import kotlin.jvm.functions.Function0;

public final class LazyCache<T, V> implements CacheManager.Clearable {

    public CacheReader<T, V> cached;
    public final Function0<CacheReader<T, V>> provider;

    @SuppressWarnings("unchecked")
    public LazyCache(Function0<? extends CacheReader<T, V>> function0) {
        this.provider = (Function0<CacheReader<T, V>>) (Function0) function0;
    }

    public final CacheReader<T, V> get() {
        CacheReader<T, V> reader = this.cached;
        // If the provider returns null, cached stays null and the provider is invoked again on
        // every get.
        if (reader == null) {
            CacheReader<T, V> reader2 = provider.invoke();
            this.cached = reader2;
            return reader2;
        }
        return reader;
    }

    @Override
    public void clear() {
        this.cached = null;
    }
}
