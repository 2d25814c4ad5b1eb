/*
 * Builds the provider graph behind the ServiceComponent accessors. The nested pass-through
 * providers read leaf objects from the second AppComponent argument. Factories combine those
 * leaves into repositories and APIs, and most factories are wrapped in DoubleCheck so each
 * accessor returns one instance per ApiComponent. Each getter only calls get() on its stored
 * field.
 */
package app.di.api;

import app.analytic.AnalyticEventSender;
import app.common.contracts.Navigator;
import app.common.contracts.ResolverProvider;
import app.components.AppComponent;
import app.components.ServiceComponent;
import app.di.providers.ServiceProvider;
import app.payment.FeatureProvider;
import listener.ProfileRefreshListener;
import schedulers.RxSchedulers;

import java.util.Objects;

import notification.api.NotificationApi;

import profile.AccountSettingsSaver;
import profile.AgeLevelApi;
import profile.ProfileApi;

import ru.rt.video.app.api.IRemoteApi;

import session.SessionStore;

import app.util4.CacheManager;
import app.util4.MemoryPolicyHelper;

public final class ApiComponent implements ServiceComponent {
    public javax.inject.Provider<AgeLevelApi> statsProvider;
    public javax.inject.Provider<AccountSettingsSaver> trackerProvider;
    public javax.inject.Provider<MemoryPolicyHelper> memoryPolicyProvider;
    public javax.inject.Provider<ProfileApi> profileApiProvider;
    public javax.inject.Provider<AnalyticEventSender> analyticsProvider;
    public javax.inject.Provider<NotificationApi> sessionProvider;
    public javax.inject.Provider<CacheManager> cacheManagerProvider;
    public javax.inject.Provider<RxSchedulers> configProvider;
    public javax.inject.Provider<ResolverProvider> profileProvider;
    public javax.inject.Provider<IRemoteApi> apiProvider;
    public javax.inject.Provider<SessionStore> preferencesProvider;
    public javax.inject.Provider<Navigator> channelProvider;
    public javax.inject.Provider<ProfileRefreshListener> playbackProvider;
    /**
     * Both AppComponent parameters have the same type. appComponent is handed to every factory as
     * its module, while appComponent2 backs the pass-through providers. Assignment order matters
     * because each factory copies the provider references it is given when it is built. A field
     * read before it is assigned would be captured as null and fail on the first get().
     */
    public ApiComponent(app.components.AppComponent appComponent, AppComponent appComponent2, ApiModule apiModule) {
        // These three leaf providers are not cached, so each get() calls appComponent2 again.
        this.apiProvider = new RemoteApiProvider(appComponent2);
        this.memoryPolicyProvider = new MemoryPolicyProvider(appComponent2);
        this.cacheManagerProvider = new CacheManagerProvider(appComponent2);
        // bindings are wrapped in a caching provider unless they already are one
        javax.inject.Provider ageLevelFactory = new ApiFactory(appComponent, this.apiProvider, this.memoryPolicyProvider, this.cacheManagerProvider, 0);
        // The instanceof check keeps a provider that already is a dagger.internal.DoubleCheck from being wrapped twice.
        this.statsProvider = !(ageLevelFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(ageLevelFactory) : ageLevelFactory;
        this.preferencesProvider = new PreferencesProvider(appComponent2);
        this.analyticsProvider = new StatsProvider(appComponent2);
        // PlaybackProvider makes a new emitter on every get(). Caching it gives one emitter per
        // component, shared by getSession() and the FeatureProvider below.
        javax.inject.Provider<ProfileRefreshListener> playbackApiProvider = new PlaybackProvider(appComponent);
        this.playbackProvider = (playbackApiProvider instanceof dagger.internal.DoubleCheck)
            ? playbackApiProvider
            : dagger.internal.DoubleCheck.provider(playbackApiProvider);
        // configProvider stays uncached, like the other leaf providers.
        this.configProvider = new ConfigProvider(appComponent2);
        // FeatureProvider receives the cached statsProvider and playbackProvider. The profile API
        // it builds therefore works with the same age-level repository and refresh emitter that
        // getCache() and getSession() return.
        javax.inject.Provider profileApiFactory = new FeatureProvider(
            appComponent,
            this.apiProvider,
            this.cacheManagerProvider,
            this.preferencesProvider,
            this.analyticsProvider,
            this.statsProvider,
            this.playbackProvider,
            this.configProvider
        );
        this.profileApiProvider = !(profileApiFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(profileApiFactory) : profileApiFactory;
        // In ApiFactory variant 1 the third argument is read as a CacheManager and the fourth as a
        // SessionStore. That is why cacheManagerProvider and preferencesProvider are passed in
        // those two positions here.
        javax.inject.Provider sessionFactory = new ApiFactory(
            appComponent,
            this.apiProvider,
            this.cacheManagerProvider,
            this.preferencesProvider,
            1
        );
        this.sessionProvider = !(sessionFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(sessionFactory) : sessionFactory;
        // The third argument is null.
        javax.inject.Provider resolverFactory = new ServiceProvider(appComponent, this.profileApiProvider, null);
        this.profileProvider = !(resolverFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(resolverFactory) : resolverFactory;
        // RemoteApiFactory variant 1 returns whatever the wrapped provider yields. getSettings()
        // therefore hands out the same cached object as getStorage(), after a null check.
        javax.inject.Provider navigatorFactory = new RemoteApiFactory(appComponent, this.sessionProvider, 1);
        this.channelProvider = !(navigatorFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(navigatorFactory) : navigatorFactory;
        // Variant 0 wraps the remote API in a BlockingItemProvider, and that result is cached for
        // getDownloads().
        javax.inject.Provider settingsSaverFactory = new RemoteApiFactory(appComponent, this.apiProvider, 0);
        this.trackerProvider = !(settingsSaverFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(settingsSaverFactory) : settingsSaverFactory;
    }
    /**
     * For every DoubleCheck-wrapped field, repeated calls return the instance created on the first
     * call.
     */
    @Override
    public NotificationApi getStorage() {
        return sessionProvider.get();
    }
    @Override
    public ResolverProvider getPreferences() {
        return profileProvider.get();
    }
    @Override
    public Navigator getSettings() {
        return channelProvider.get();
    }
    @Override
    public AgeLevelApi getCache() {
        return statsProvider.get();
    }
    @Override
    public ProfileRefreshListener getSession() {
        return playbackProvider.get();
    }
    @Override
    public AccountSettingsSaver getDownloads() {
        return trackerProvider.get();
    }
    @Override
    public ProfileApi getQueue() {
        return profileApiProvider.get();
    }
    /**
     * The profile refresh binding of the module (the app component): one signal source per
     * component, which the profile repository fires when the current profile is reloaded.
     */
    public static final class PlaybackProvider implements javax.inject.Provider<ProfileRefreshListener> {
        public final app.components.AppComponent module;
        public PlaybackProvider(app.components.AppComponent module) {
            this.module = module;
        }
        @Override
        public ProfileRefreshListener get() {
            // A component built with a null module fails here. The module plays no other part, and
            // each call returns a fresh emitter.
            Objects.requireNonNull(this.module);
            return new events.SignalEmitterImpl();
        }
    }
    /**
     * Nested providers like this one forward get() to one accessor of the component, with no
     * caching. A null result throws with the message shown. This one feeds cacheManagerProvider
     * from getRouter().
     */
    public static final class CacheManagerProvider implements javax.inject.Provider {
        public final AppComponent component;
        public CacheManagerProvider(AppComponent appComponent) {
            this.component = appComponent;
        }
        @Override
        public Object get() {
            return Objects.requireNonNull(this.component.getRouter(), "Cannot return null from a non-@Nullable component method");
        }
    }
    public static final class ConfigProvider implements javax.inject.Provider {
        public final AppComponent component;
        public ConfigProvider(AppComponent appComponent) {
            this.component = appComponent;
        }
        @Override
        public Object get() {
            // configProvider's value comes from getBilling().
            return Objects.requireNonNull(this.component.getBilling(), "Cannot return null from a non-@Nullable component method");
        }
    }
    public static final class MemoryPolicyProvider implements javax.inject.Provider {
        public final AppComponent component;
        public MemoryPolicyProvider(AppComponent appComponent) {
            this.component = appComponent;
        }
        @Override
        public Object get() {
            // memoryPolicyProvider's value comes from getNavigator().
            return Objects.requireNonNull(this.component.getNavigator(), "Cannot return null from a non-@Nullable component method");
        }
    }
    public static final class PreferencesProvider implements javax.inject.Provider {
        public final AppComponent component;
        public PreferencesProvider(AppComponent appComponent) {
            this.component = appComponent;
        }
        @Override
        public Object get() {
            // preferencesProvider's value comes from getAnalytics().
            return Objects.requireNonNull(this.component.getAnalytics(), "Cannot return null from a non-@Nullable component method");
        }
    }
    public static final class StatsProvider implements javax.inject.Provider {
        public final AppComponent component;
        public StatsProvider(AppComponent appComponent) {
            this.component = appComponent;
        }
        @Override
        public Object get() {
            // analyticsProvider's value comes from getConfig().
            return Objects.requireNonNull(this.component.getConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }
    public static final class RemoteApiProvider implements javax.inject.Provider {
        public final AppComponent component;
        public RemoteApiProvider(AppComponent appComponent) {
            this.component = appComponent;
        }
        @Override
        public Object get() {
            // Every remote-API consumer in this component goes through this provider, one accessor
            // call per get().
            return Objects.requireNonNull(this.component.getRemoteApi(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
