package app.system;

import app.util4.CacheManager;
import schedulers.RxSchedulers;

/**
 * Configuration-level bindings a component takes from its parent graph: the Rx schedulers and the
 * cache manager.
 */
public interface ConfigApi {
    RxSchedulers getAnalytics();

    CacheManager getCache();
}
