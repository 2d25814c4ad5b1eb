/*
 * Implements ArchiveDependencies by forwarding each of six getters to configComponent,
 * provideRemoteApi, appComponent or provideAnalytics, with every result guarded against null.
 * Nothing is built or cached, so each call asks the source component again. The fields are public
 * and final and are assigned once in the constructor.
 */
package app.component3;

import app.analytic.AnalyticEventSender;

import app.analytics.di.AnalyticComponentProvider;

import schedulers.RxSchedulers;

import java.util.Objects;

import update.AppDependencies;

import app.di3.AppComponent;

import app.di4.ContextComponent;
import app.di4.SubcomponentApi;

import ru.rt.video.app.api.IRemoteApi;

import app.di7.DataComponent;

import app.util4.CacheManager;
import app.util4.MemoryPolicyHelper;

import app.components.ArchiveDependencies;

import app.di8.ConfigComponent;

import session.SessionStore;

import app.di11.SessionComponents;

public final class ArchiveComponent implements ArchiveDependencies {
    public final AppComponent appComponent;

    public final ConfigComponent configComponent;

    public final DataComponent userComponent;

    public final SubcomponentApi provideRemoteApi;

    public final SessionComponents provideStorage;

    public final ContextComponent contextComponent;

    public final AnalyticComponentProvider provideAnalytics;

    public final AppDependencies cacheComponent;

    /**
     * The parameter order differs from the field order, with userComponent and provideStorage
     * first. Each parameter type is distinct, so swapped arguments fail to compile. Components are
     * stored without null checks.
     */
    public ArchiveComponent(DataComponent userComponent,
            SessionComponents provideStorage,
            AppComponent appComponent, ConfigComponent configComponent,
            SubcomponentApi provideRemoteApi, ContextComponent contextComponent,
            AnalyticComponentProvider provideAnalytics, AppDependencies cacheComponent,
            ArchiveComponentBuilder builder) {
        this.userComponent = userComponent;

        this.provideStorage = provideStorage;

        this.appComponent = appComponent;

        this.configComponent = configComponent;

        this.provideRemoteApi = provideRemoteApi;

        this.contextComponent = contextComponent;

        this.provideAnalytics = provideAnalytics;

        this.cacheComponent = cacheComponent;
    }

    /**
     * configComponent backs three getters here: MemoryPolicyHelper from getQueue(), RxSchedulers
     * from getAnalytics() and CacheManager from getCache(). NetworkComponent and PlaybackComponent
     * use the same accessors.
     */
    @Override
    public MemoryPolicyHelper provideDevice() {
        return checkNotNullFromComponent(configComponent.getQueue());
    }

    @Override
    public SessionStore getSessionStore() {
        // SessionStore is read from the SubcomponentApi through getSession(), the same source
        // ChannelComponent uses.
        return checkNotNullFromComponent(provideRemoteApi.sessionStore());
    }

    @Override
    public RxSchedulers getRxSchedulers() {
        return checkNotNullFromComponent(configComponent.getAnalytics());
    }

    @Override
    public IRemoteApi getRemoteApi() {
        return checkNotNullFromComponent(appComponent.getRemoteApi());
    }

    /**
     * provideAnalytics is an AnalyticComponentProvider, and the result of its getAnalyticManager()
     * is handed back as the AnalyticEventSender.
     */
    @Override
    public AnalyticEventSender getAnalyticEventSender() {
        return checkNotNullFromComponent(provideAnalytics.getAnalyticManager()
        );
    }

    @Override
    public CacheManager getCacheManager() {
        return checkNotNullFromComponent(configComponent.getCache());
    }

    /**
     * Returns its argument unchanged, or throws NullPointerException with the fixed message when
     * the argument is null. A null from any source accessor therefore fails at the getter rather
     * than reaching the caller.
     */
    private static <T> T checkNotNullFromComponent(T value) {
        return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
    }
}
