/*
 * Each getter forwards one call to one of the four components given at construction and returns
 * that result unchanged. Nothing is stored here, so every answer depends on the state of those
 * components at the time of the call. Several getters return a type other than their name
 * suggests; for example, getNavigator yields the cache component's queue.
 */
package app.di5;

import app.util4.CacheManager;
import app.util4.MemoryPolicyHelper;
import app.util4.ResourceResolver;

import menu.MenuView;

import ru.rt.video.app.api.IRemoteApi;

import schedulers.RxSchedulers;

import systeminfo.SystemInfoLoader;

import tv.ConfigProvider;

/**
 * What the remote feature component needs, taken from the components that hold each binding: the
 * cache component, the API component, the app subcomponent and the app module.
 */
public final class RemoteDependencies implements AppComponent {
    private final app.di8.AppComponent cache;
    private final app.di3.AppComponent api;
    private final app.di4.SubcomponentApi app;
    private final update.AppDependencies module;

    public RemoteDependencies(app.di8.AppComponent cache, app.di3.AppComponent api, app.di4.SubcomponentApi app,
            update.AppDependencies module) {
        this.cache = cache;
        this.api = api;
        this.app = app;
        this.module = module;
    }

    @Override
    public MemoryPolicyHelper getNavigator() {
        return cache.getQueue();
    }

    @Override
    public SystemInfoLoader getAgeLevelProvider() {
        return api.getSystemInfoLoader();
    }

    @Override
    public CacheManager getProfileRepository() {
        return cache.getCache();
    }

    @Override
    public IRemoteApi getRemoteApi() {
        return api.getRemoteApi();
    }

    @Override
    public MenuView getBillingGateway() {
        return app.menuView();
    }

    /**
     * The ConfigProvider comes from the router of the app dependencies.
     */
    @Override
    public ConfigProvider getDeviceInfo() {
        return module.getRouter();
    }

    /**
     * The schedulers come from the cache component's getAnalytics.
     */
    @Override
    public RxSchedulers getAuthStorage() {
        return cache.getAnalytics();
    }

    @Override
    public ResourceResolver getSettings() {
        // The resolver is the same one the app subcomponent gives other features.
        return app.resourceResolver();
    }
}
