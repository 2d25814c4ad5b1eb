/*
 * Implements DataDependencies over four components with seven null-checked getters. provideStorage
 * gives the ItemsProvider and the app.session2.SessionStore; configComponent gives the
 * RxSchedulers, AppInfoHelper and CacheManager; appComponent and contextComponent give one each.
 * Only the component references are stored, so each getter call asks its source again.
 */
package app.component3;

import android.content.Context;

import schedulers.RxSchedulers;

import java.util.Objects;

import app.di3.AppComponent;

import app.di4.ContextComponent;
import app.di4.SubcomponentApi;

import ru.rt.video.app.api.IRemoteApi;

import app.di7.DataDependencies;

import app.itemlist.ItemsProvider;

import app.session2.SessionStore;

import tv.AppInfoHelper;
import app.util4.CacheManager;

import app.di8.ConfigComponent;

public final class PlayerModuleComponent implements DataDependencies {
    public final SubcomponentApi provideStorage;

    public final AppComponent appComponent;

    public final ConfigComponent configComponent;

    public final ContextComponent contextComponent;

    public PlayerModuleComponent(AppComponent appComponent,
            SubcomponentApi provideStorage, ConfigComponent configComponent,
            ContextComponent contextComponent, PlayerModuleComponentBuilder builder) {
        this.appComponent = appComponent;

        this.provideStorage = provideStorage;

        this.configComponent = configComponent;

        this.contextComponent = contextComponent;
    }

    @Override
    public ItemsProvider getMediaApi() {
        return checkNotNullFromComponent(provideStorage.itemsProvider());
    }

    @Override
    public RxSchedulers getBillingComponent() {
        return checkNotNullFromComponent(configComponent.getAnalytics());
    }

    /**
     * getAnalyticsApi returns the AppInfoHelper from configComponent.getMedia(). As elsewhere, the
     * return type rather than the name shows what is supplied.
     */
    @Override
    public AppInfoHelper getAnalyticsApi() {
        return checkNotNullFromComponent(configComponent.getMedia());
    }

    @Override
    public Context getContext() {
        return checkNotNullFromComponent(contextComponent.context());
    }

    @Override
    public IRemoteApi getRemoteApi() {
        return checkNotNullFromComponent(appComponent.getRemoteApi());
    }

    @Override
    public CacheManager getTvService() {
        return checkNotNullFromComponent(configComponent.getCache());
    }

    /**
     * getNavigationApi returns provideStorage.appSettings(), the same app.session2.SessionStore
     * source that NetworkComponent and MainModuleComponent use for getCorePreferences.
     */
    @Override
    public SessionStore getNavigationApi() {
        return checkNotNullFromComponent(provideStorage.appSettings());
    }

    /**
     * Returns a non-null value unchanged and throws NullPointerException with the fixed message on
     * null.
     */
    private static <T> T checkNotNullFromComponent(T value) {
        return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
    }
}
