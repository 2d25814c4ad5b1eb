/*
 * Implements eight getters over five components, each delegating to one accessor and rejecting
 * null. Three getters read provideSettings, two read dataComponent, and appComponent,
 * configComponent and cacheComponent serve one each. The single-type import of
 * app.component2.ApplicationComponent shadows the sibling app.component3.ApplicationComponent
 * within this file, so the implements clause names the imported interface.
 */
package app.component3;

import schedulers.RxSchedulers;

import java.util.Objects;

import app.args.BundleArgsWriter;

import app.component2.ApplicationComponent;

import app.events2.UiEventsSource;

import update.AppDependencies;

import app.di3.AppComponent;

import app.di4.SubcomponentApi;

import ru.rt.video.app.api.IRemoteApi;

import app.util4.ResourceResolver;

import app.components.ServiceComponent;

import profile.AgeLevelApi;
import profile.ProfileApi;

import app.di8.ConfigComponent;

import session.SessionStore;

/**
 * Supplies ApplicationComponent. dataComponent is a ServiceComponent, and its getCache() and
 * getQueue() back the channel and favorites getters.
 */
public final class ChannelComponent implements ApplicationComponent {
    /**
     * provideSettings is a SubcomponentApi that supplies the SessionStore, the ResourceResolver
     * and the UiEventsSource.
     */
    public final SubcomponentApi provideSettings;

    public final ServiceComponent dataComponent;

    public final AppComponent appComponent;

    public final ConfigComponent configComponent;

    public final AppDependencies cacheComponent;

    public ChannelComponent(SubcomponentApi provideSettings, AppComponent appComponent,
            ConfigComponent configComponent, AppDependencies cacheComponent,
            ServiceComponent dataComponent, ChannelComponentBuilder builder) {
        this.provideSettings = provideSettings;

        this.dataComponent = dataComponent;

        this.appComponent = appComponent;

        this.configComponent = configComponent;

        this.cacheComponent = cacheComponent;
    }

    /**
     * The BundleArgsWriter comes from cacheComponent.getAnalytics(). That is a different object's
     * accessor from configComponent.getAnalytics(), which the RxSchedulers getter uses.
     */
    @Override
    public BundleArgsWriter getBundleArgsWriter() {
        return checkNotNullFromComponent(cacheComponent.getAnalytics());
    }

    @Override
    public SessionStore getSessionStore() {
        return checkNotNullFromComponent(provideSettings.sessionStore());
    }

    /**
     * dataComponent.getCache() yields the AgeLevelApi, and getQueue() below yields the ProfileApi.
     */
    @Override
    public AgeLevelApi getAgeLevelApi() {
        return checkNotNullFromComponent(dataComponent.getCache());
    }

    @Override
    public IRemoteApi getRemoteApi() {
        return checkNotNullFromComponent(appComponent.getRemoteApi());
    }

    @Override
    public ProfileApi getProfileApi() {
        return checkNotNullFromComponent(dataComponent.getQueue());
    }

    @Override
    public ResourceResolver getResourceResolver() {
        return checkNotNullFromComponent(provideSettings.resourceResolver());
    }

    @Override
    public RxSchedulers getRxSchedulers() {
        return checkNotNullFromComponent(configComponent.getAnalytics());
    }

    @Override
    public UiEventsSource getUiEventsSource() {
        return checkNotNullFromComponent(provideSettings.uiEventsSource());
    }

    /**
     * Passes a non-null value through unchanged and throws NullPointerException with the fixed
     * message on null, so none of the eight getters returns null.
     */
    private static <T> T checkNotNullFromComponent(T value) {
        return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
    }
}
