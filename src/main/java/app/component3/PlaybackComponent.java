/*
 * Implements app.di5.AppComponent by forwarding eight getters to appComponent, provideQueue,
 * configComponent and cacheComponent, guarding each result against null. configComponent serves
 * three getters, appComponent and provideQueue two each, and cacheComponent one. Nothing is
 * cached, so repeated calls ask the sources again.
 */
package app.component3;

import app.analytics.di.AnalyticComponentProvider;

import java.util.Objects;

import update.AppDependencies;

import app.di3.AppComponent;

import app.di4.ContextComponent;
import app.di4.SubcomponentApi;



import ru.rt.video.app.api.IRemoteApi;

import app.di7.DataComponent;

import app.util4.CacheManager;
import tv.ConfigProvider;
import app.util4.MemoryPolicyHelper;
import app.util4.ResourceResolver;

import menu.MenuView;

import app.di8.ConfigComponent;

import systeminfo.SystemInfoLoader;

import schedulers.RxSchedulers;

/**
 * The implemented app.di5.AppComponent is a different type from the app.di3.AppComponent imported
 * for the appComponent field, which is why it carries its full name.
 */
public final class PlaybackComponent implements app.di5.AppComponent {
    public final AppComponent appComponent;

    public final ContextComponent contextComponent;

    public final SubcomponentApi provideQueue;

    public final ConfigComponent configComponent;

    public final AppDependencies cacheComponent;

    public final AnalyticComponentProvider analyticComponentProvider;

    /**
     * Unlike the other constructors in this package, this one takes no builder argument.
     * Components are stored as passed, without null checks.
     */
    public PlaybackComponent(ContextComponent contextComponent,
            AppComponent appComponent, SubcomponentApi provideQueue,
            ConfigComponent configComponent, DataComponent sessionComponent,
            AnalyticComponentProvider analyticComponentProvider, AppDependencies cacheComponent) {
        this.appComponent = appComponent;

        this.contextComponent = contextComponent;

        this.provideQueue = provideQueue;

        this.configComponent = configComponent;

        this.analyticComponentProvider = analyticComponentProvider;

        this.cacheComponent = cacheComponent;
    }

    /**
     * The return type, not the method name, says what is supplied: getAgeLevelProvider hands back
     * the SystemInfoLoader from appComponent, and the other getters here follow the same pattern.
     */
    @Override
    public SystemInfoLoader getAgeLevelProvider() {
        return checkNotNullFromComponent(appComponent.getSystemInfoLoader());
    }

    /**
     * provideQueue supplies the MenuView here and the ResourceResolver in getSettings.
     */
    @Override
    public MenuView getBillingGateway() {
        return checkNotNullFromComponent(provideQueue.menuView());
    }

    @Override
    public RxSchedulers getAuthStorage() {
        return checkNotNullFromComponent(configComponent.getAnalytics());
    }

    @Override
    public ConfigProvider getDeviceInfo() {
        return checkNotNullFromComponent(cacheComponent.getRouter());
    }

    @Override
    public IRemoteApi getRemoteApi() {
        return checkNotNullFromComponent(appComponent.getRemoteApi());
    }

    @Override
    public CacheManager getProfileRepository() {
        return checkNotNullFromComponent(configComponent.getCache());
    }

    @Override
    public ResourceResolver getSettings() {
        return checkNotNullFromComponent(provideQueue.resourceResolver());
    }

    /**
     * getNavigator returns the MemoryPolicyHelper from configComponent.getQueue(), the same source
     * that ArchiveComponent.provideDevice and NetworkComponent.getMemoryPolicyHelper use.
     */
    @Override
    public MemoryPolicyHelper getNavigator() {
        return checkNotNullFromComponent(configComponent.getQueue());
    }

    /**
     * Returns value unchanged, or throws NullPointerException with the fixed message when it is
     * null.
     */
    private static <T> T checkNotNullFromComponent(T value) {
        return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
    }
}
