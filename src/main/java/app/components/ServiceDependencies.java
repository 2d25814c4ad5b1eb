package app.components;

import app.analytic.AnalyticEventSender;
import app.analytics.di.AnalyticComponentProvider;
import app.util4.CacheManager;
import app.util4.MemoryPolicyHelper;
import ru.rt.video.app.api.IRemoteApi;
import schedulers.RxSchedulers;
import session.SessionStore;

/**
 * What the API (service) component needs, taken from the components that hold each binding: the
 * cache component (memory policy, schedulers, cache), the app subcomponent (the core preferences),
 * the API component (remote API) and the analytics component (the event sender).
 */
public final class ServiceDependencies implements AppComponent {
    private final app.di8.AppComponent cache;
    private final app.di3.AppComponent api;
    private final AnalyticComponentProvider analytics;
    private final app.di4.SubcomponentApi subcomponent;

    public ServiceDependencies(app.di8.AppComponent cache, app.di3.AppComponent api, AnalyticComponentProvider analytics,
            app.di4.SubcomponentApi subcomponent) {
        this.subcomponent = subcomponent;
        this.cache = cache;
        this.api = api;
        this.analytics = analytics;
    }

    @Override
    public MemoryPolicyHelper getNavigator() {
        return cache.getQueue();
    }

    @Override
    public SessionStore getAnalytics() {
        // The core preferences, as the network component's getCorePreferences (the cache component's
        // getSession() is the signature check, typed SessionStore by a mis-mapping).
        return subcomponent.sessionStore();
    }

    @Override
    public RxSchedulers getBilling() {
        return cache.getAnalytics();
    }

    @Override
    public IRemoteApi getRemoteApi() {
        return api.getRemoteApi();
    }

    @Override
    public CacheManager getRouter() {
        return cache.getCache();
    }

    @Override
    public AnalyticEventSender getConfig() {
        return analytics.getAnalyticManager();
    }
}
