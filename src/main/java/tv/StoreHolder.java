package tv;

import app.util4.CacheManager;
import com.nytimes.android.external.store3.base.impl.Store;
import kotlin.jvm.functions.Function0;

/**
 * Holds a store that is built on first use by the factory. Registered with the CacheManager, so
 * clearing the caches clears the store's memory and disk content.
 */
public final class StoreHolder<T, K> implements CacheManager.Cache {
    private final Function0<? extends Store<T, K>> factory;
    private Store<T, K> store;

    public StoreHolder(Function0<? extends Store<T, K>> factory) {
        this.factory = factory;
    }

    public final synchronized Store<T, K> getStore() {
        if (store == null) {
            store = factory.invoke();
        }
        return store;
    }

    @Override
    public final synchronized void clear() {
        if (store != null) {
            store.clear();
        }
    }
}
