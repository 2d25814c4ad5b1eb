package app.di.api;

import app.analytic.AnalyticEventSender;
import app.common.contracts.Navigator;
import app.common.contracts.ResolverProvider;
import app.components.AppComponent;
import app.components.ServiceComponent;
import app.di.providers.ServiceProvider;
import app.payment.FeatureProvider;
import app.playback.PlaybackApi;
import app.rx.RxSchedulers;

import java.util.Objects;

import notification.api.NotificationApi;

import profile.AccountSettingsSaver;
import profile.AgeLevelApi;
import profile.ProfileApi;

import ru.rt.video.app.api.IRemoteApi;

import session.SessionStore;

import tv.CacheManager;
import tv.MemoryPolicyHelper;

/**
 * The whole graph is wired in the constructor and the getters only delegate, so order matters:
 * each factory captures providers that must already be assigned.
 */
public final class ApiComponent implements ServiceComponent {
    public vl.a_2<AgeLevelApi> statsProvider;
    public vl.a_2<AccountSettingsSaver> trackerProvider;
    public vl.a_2<MemoryPolicyHelper> memoryPolicyProvider;
    public vl.a_2<ProfileApi> profileApiProvider;
    public vl.a_2<AnalyticEventSender> analyticsProvider;
    public vl.a_2<NotificationApi> sessionProvider;
    public vl.a_2<CacheManager> cacheManagerProvider;
    public vl.a_2<RxSchedulers> configProvider;
    public vl.a_2<ResolverProvider> profileProvider;
    public vl.a_2<IRemoteApi> apiProvider;
    public vl.a_2<SessionStore> preferencesProvider;
    public vl.a_2<Navigator> channelProvider;
    public vl.a_2<PlaybackApi> playbackProvider;
    /**
     * apiModule is unused; appComponent2 supplies the raw dependencies, and appComponent is handed
     * to every factory as its module.
     */
    public ApiComponent(app.api.AppComponent appComponent, AppComponent appComponent2, ApiModule apiModule) {
        // These three come first because the age-level factory below captures them; a field still
        // null at that point would be passed on as null.
        this.apiProvider = new RemoteApiProvider(appComponent2);
        this.memoryPolicyProvider = new MemoryPolicyProvider(appComponent2);
        this.cacheManagerProvider = new CacheManagerProvider(appComponent2);
        // bindings are wrapped in a caching provider unless they already are one
        vl.a_2 ageLevelFactory = new ApiFactory(appComponent, this.apiProvider, this.memoryPolicyProvider, this.cacheManagerProvider, 0);
        // The instanceof check keeps a provider that already is a uk.b_2 from being wrapped twice.
        this.statsProvider = !(ageLevelFactory instanceof uk.b_2) ? new uk.b_2<>(ageLevelFactory) : ageLevelFactory;
        // Preferences and analytics must be assigned before FeatureProvider is built, which also
        // needs statsProvider, playbackProvider and configProvider.
        this.preferencesProvider = new PreferencesProvider(appComponent2);
        this.analyticsProvider = new StatsProvider(appComponent2);
        vl.a_2<PlaybackApi> playbackApiProvider = new PlaybackProvider(appComponent);
        this.playbackProvider = (playbackApiProvider instanceof uk.b_2)
            ? playbackApiProvider
            : new uk.b_2<>(playbackApiProvider);
        this.configProvider = new ConfigProvider(appComponent2);
        vl.a_2 profileApiFactory = new FeatureProvider(
            appComponent,
            this.apiProvider,
            this.cacheManagerProvider,
            this.preferencesProvider,
            this.analyticsProvider,
            this.statsProvider,
            this.playbackProvider,
            this.configProvider
        );
        this.profileApiProvider = !(profileApiFactory instanceof uk.b_2) ? new uk.b_2<>(profileApiFactory) : profileApiFactory;
        // Variant 1 expects the cache manager in the second slot and the session store in the
        // third; swapping them makes get throw ClassCastException.
        vl.a_2 sessionFactory = new ApiFactory(
            appComponent,
            this.apiProvider,
            this.cacheManagerProvider,
            this.preferencesProvider,
            1
        );
        this.sessionProvider = !(sessionFactory instanceof uk.b_2) ? new uk.b_2<>(sessionFactory) : sessionFactory;
        // ServiceProvider receives null as its third argument, and profileApiProvider is its only
        // provider.
        vl.a_2 resolverFactory = new ServiceProvider(appComponent, this.profileApiProvider, null);
        this.profileProvider = !(resolverFactory instanceof uk.b_2) ? new uk.b_2<>(resolverFactory) : resolverFactory;
        // Built from sessionProvider, which must be assigned first; variant 1 returns that
        // NotificationApi unchanged as this binding.
        vl.a_2 navigatorFactory = new RemoteApiFactory(appComponent, this.sessionProvider, 1);
        this.channelProvider = !(navigatorFactory instanceof uk.b_2) ? new uk.b_2<>(navigatorFactory) : navigatorFactory;
        // Variant 0 builds a BlockingItemProvider from the remote API for the settings-saver
        // binding.
        vl.a_2 settingsSaverFactory = new RemoteApiFactory(appComponent, this.apiProvider, 0);
        this.trackerProvider = !(settingsSaverFactory instanceof uk.b_2) ? new uk.b_2<>(settingsSaverFactory) : settingsSaverFactory;
    }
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
    public PlaybackApi getSession() {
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
     * Each nested provider calls one AppComponent getter on every get, stores nothing, and throws
     * NullPointerException on null.
     */
    public static final class CacheManagerProvider implements vl.a_2 {
        public final AppComponent component;
        public CacheManagerProvider(AppComponent appComponent) {
            this.component = appComponent;
        }
        @Override
        public Object get() {
            return Objects.requireNonNull(this.component.getRouter(), "Cannot return null from a non-@Nullable component method");
        }
    }
    public static final class ConfigProvider implements vl.a_2 {
        public final AppComponent component;
        public ConfigProvider(AppComponent appComponent) {
            this.component = appComponent;
        }
        @Override
        public Object get() {
            return Objects.requireNonNull(this.component.getBilling(), "Cannot return null from a non-@Nullable component method");
        }
    }
    public static final class MemoryPolicyProvider implements vl.a_2 {
        public final AppComponent component;
        public MemoryPolicyProvider(AppComponent appComponent) {
            this.component = appComponent;
        }
        @Override
        public Object get() {
            return Objects.requireNonNull(this.component.getNavigator(), "Cannot return null from a non-@Nullable component method");
        }
    }
    public static final class PreferencesProvider implements vl.a_2 {
        public final AppComponent component;
        public PreferencesProvider(AppComponent appComponent) {
            this.component = appComponent;
        }
        @Override
        public Object get() {
            return Objects.requireNonNull(this.component.getAnalytics(), "Cannot return null from a non-@Nullable component method");
        }
    }
    public static final class StatsProvider implements vl.a_2 {
        public final AppComponent component;
        public StatsProvider(AppComponent appComponent) {
            this.component = appComponent;
        }
        @Override
        public Object get() {
            return Objects.requireNonNull(this.component.getConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }
    public static final class RemoteApiProvider implements vl.a_2 {
        public final AppComponent component;
        public RemoteApiProvider(AppComponent appComponent) {
            this.component = appComponent;
        }
        @Override
        public Object get() {
            return Objects.requireNonNull(this.component.getRemoteApi(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
