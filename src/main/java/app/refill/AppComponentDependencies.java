package app.refill;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads.AdvertisingRepository;
import ads.AliveAdsProvider;
import api.interceptor.ConnectivityNotifier;
import api.interceptor.Http451Interceptor;
import app.analytic.AnalyticEventSender;
import app.api.ChannelApi;
import app.api.ScreenDependency;
import app.auth.ScreenPresenter;
import app.collection.CollectionPageLoader;
import app.di.providers.ActivityHolder;
import app.spylog.SpyLogBuffer;
import app.epg.ChannelEpgRepository;
import app.errors.ErrorResponseSource;
import app.features.FeatureCache;
import app.features.FeatureProvider;
import app.homescreen2.ChannelUpdateScheduler;
import app.homescreen2.WorkChannelUpdateScheduler;
import app.log.ApiLogBuffer;
import app.mediaposition2.MediaPositionApi;
import app.navigation.IntentFactory;
import app.payment2.PaymentsInteractor;
import app.pincode.PinCodeService;
import app.presenter.actions.AppInitializer;
import app.purchase2.BillingManager;
import app.push.analytic.PushAnalyticsSender;
import app.remote2.ApiHolder;
import app.server.ServerSelector;
import app.systeminfo.SystemInfoSender;
import app.ui.support.AppSettings;
import app.ui.support.ErrorMessageResolver;
import app.ui.support.LastActivityStore;
import app.ui.support.PopupSender;
import app.util4.CacheManager;
import app.util4.ResourceResolver;
import auth.AuthApi;
import auth.SettingsApi;
import base.FragmentDependency;
import billing.AnalyticsSender;
import content.ContentRepository;
import devices.DeviceList;
import location.LocationRepository;
import location.LocationRepositoryImpl;
import menu.MenuApi;
import mycollection.MyCollectionApi;
import notification.api.NotificationApi;
import profile.ProfileApi;
import push.MediaViewRouter;
import push.PushHandler;
import push.PushMessageListener;
import reminders.RemindersApi;
import remoteapi2.RemoteApiHolder;
import repository.ProfileRepository;
import ru.rt.video.app.api.IRemoteApi;
import schedulers.RxSchedulers;
import search.SearchApi;
import services.ServiceInteractor;
import session.SessionStore;
import systeminfo.SystemInfoLoader;
import tv.ConfigProvider;
import ui.card2.LayoutCalculator;

/**
 * What the screens' app component needs ({@link AppComponent.Dependencies}), over the components the
 * application registers: each getter asks the component that provides that binding (several of
 * their accessor names are not the binding's name: see the comments). The few bindings no component
 * provides are built here once, the way their constructors and the DI bodies that build them say
 * (app-wide singletons, as in the generated app component).
 *
 * <p>The empty marker bindings (the settings screen's {@link ScreenDependency}, the guided steps'
 * {@link FragmentDependency}, the initializer's {@link app.common.contracts.SettingsStore}) were the
 * component itself: they are this object.
 */
public final class AppComponentDependencies implements AppComponent.Dependencies, ScreenDependency, FragmentDependency,
        app.common.contracts.SettingsStore {
    /** Context, local broadcast manager. */
    private final app.di4.AppComponent system;
    /** Resolvers, settings, session store, features, log manager, ads request config. */
    private final app.di4.SubcomponentApi app;
    /** Schedulers, cache manager. */
    private final app.di8.AppComponent cache;
    /** Remote API, server selector, interceptors, system info loader, API log buffer. */
    private final app.di3.AppComponent api;
    /** Config provider and the screen intent factory. */
    private final app.di3.AppModule appModule;
    /** Analytics senders, trackers, lifecycle observer, spy buffer. */
    private final app.analytics.di.AnalyticComponentProvider analytics;
    /** The remote feature repositories (content, media positions, EPG, devices, menu, search, ...). */
    private final app.di5.FeatureComponent remote;
    /** Reminders. */
    private final app.di11.SessionComponents session;
    /** Profile, notification and age level APIs, account settings saver. */
    private final app.components.ServiceComponent services;
    /** Channel API and pin code service. */
    private final app.component2.FeatureComponent channels;
    /** Push handler, listener, analytics, push store, session starter. */
    private final app.di2.FeatureComponent push;
    /** Billing analytics sender and purchase repository. */
    private final app.di7.DataComponent data;
    /** Rating loader. */
    private final app.providers.ResultProvider rating;
    /** Login and settings APIs. */
    private final app.di.ComponentHolder holder;
    /** Layout calculator. */
    private final provider.InfoSource info;
    /** Payments interactor. */
    private final app.payment.BankCardComponent bankCards;

    private RemoteApiHolder previewApi;
    private AliveAdsProvider aliveAdsProvider;
    private BillingManager billingManager;
    private LocationRepository locationRepository;
    private ApiHolder offerInteractor;
    private ActivityHolder activityHolder;
    private LastActivityStore tvPreferences;
    private ChannelUpdateScheduler channelUpdateScheduler;
    private SystemInfoSender systemInfoSender;
    private AppInitializer appInitializer;
    private ScreenPresenter authorizationManager;
    private PopupSender popupSender;
    private app.ui.support.ScreenRouter appRouter;
    private settings.SettingsInteractor settingsInteractor;
    private parental.DeviceList parentalControl;
    private app.player.ads.AdsEnabledSource adsEnabledSource;

    public AppComponentDependencies(app.di4.AppComponent system, app.di4.SubcomponentApi app, app.di8.AppComponent cache,
            app.di3.AppComponent api, app.di3.AppModule appModule, app.analytics.di.AnalyticComponentProvider analytics,
            app.di5.FeatureComponent remote, app.di11.SessionComponents session, app.components.ServiceComponent services,
            app.component2.FeatureComponent channels, app.di2.FeatureComponent push, app.di7.DataComponent data,
            app.providers.ResultProvider rating, app.di.ComponentHolder holder, provider.InfoSource info,
            app.payment.BankCardComponent bankCards) {
        this.system = system;
        this.app = app;
        this.cache = cache;
        this.api = api;
        this.appModule = appModule;
        this.analytics = analytics;
        this.remote = remote;
        this.session = session;
        this.services = services;
        this.channels = channels;
        this.push = push;
        this.data = data;
        this.rating = rating;
        this.holder = holder;
        this.info = info;
        this.bankCards = bankCards;
    }

    // The system services.

    @Override public Context getContext() { return system.context(); }

    @Override public LocalBroadcastManager getBroadcastManager() { return system.localBroadcastManager(); }

    // The app subcomponent.

    @Override public ResourceResolver getResourceResolver() { return app.resourceResolver(); }

    @Override public ErrorMessageResolver getErrorMessageResolver() { return app.errorMessageResolver(); }

    @Override public AppSettings getAppSettings() { return app.appSettings(); }

    @Override public SessionStore getSessionInteractor() { return app.sessionStore(); }

    @Override public FeatureProvider getFeatureProvider() { return app.featureProvider(); }

    @Override public FeatureCache getFeatureCache() { return app.featureCache(); }

    @Override public app.logging2.LogManager getLogManager() { return app.logManager(); }

    // The cache component (getAnalytics() is its schedulers binding).

    @Override public RxSchedulers getRxSchedulers() { return cache.getAnalytics(); }

    @Override public CacheManager getCacheManager() { return cache.getCache(); }

    // The API component.

    @Override public ServerSelector getServerSelector() { return api.getServerSelector(); }

    @Override public ConnectivityNotifier getConnectivityNotifier() { return api.getConnectivityNotifier(); }

    @Override public Http451Interceptor getCountryNotSupportedInterceptor() { return api.getHttp451Interceptor(); }

    @Override public SystemInfoLoader getSystemInfoLoader() { return api.getSystemInfoLoader(); }

    @Override public ApiLogBuffer getApiLogBuffer() { return api.getApiLogBuffer(); }

    // The app module (getRouter() is its config provider, getConfig() its intent factory).

    @Override public ConfigProvider getConfigProvider() { return appModule.getRouter(); }

    @Override public IntentFactory getScreenIntentGenerator() { return appModule.getConfig(); }

    // The analytics component.

    @Override public AnalyticEventSender getAnalyticEventSender() { return analytics.getAnalyticManager(); }

    @Override public app.analytic.data.TvWatchingTracker getTvWatchingTracker() { return analytics.getRxSchedulersAccess(); }

    @Override public app.analytics.hls.HlsAnalyticsReporter getHlsAnalyticsReporter() { return analytics.getEventBuffer(); }

    @Override public app.analytic.SimpleAnalyticEventSender getAppsFlyerAnalyticManager() { return analytics.getAnalyticDispatcher(); }

    @Override public ru.rt.video.app.analytic.AppLifecycleObserver getAppLifecycleObserver() { return analytics.getLifecycleObserver(); }

    @Override public SpyLogBuffer getSpyLogBuffer() { return analytics.getMemoryCache(); }

    // The remote feature component (its accessor names are the feature slots, not the bindings).

    @Override public app.favorites.ContentApi getContentApi() { return remote.getParentalFeature(); }

    @Override public app.favorites.ContentApi getFavoritesInteractor() { return remote.getParentalFeature(); }

    @Override public MediaPositionApi getMediaPositionInteractor() { return remote.getVodFeature(); }

    @Override public ChannelEpgRepository getChannelEpgRepository() { return remote.getPinFeature(); }

    @Override public DeviceList getDevicesInteractor() { return remote.getEpgFeature(); }

    @Override public MyCollectionApi getMyCollectionInteractor() { return remote.getProfileFeature(); }

    @Override public ContentRepository getContentRepository() { return remote.getPurchaseFeature(); }

    @Override public ServiceInteractor getServiceInteractor() { return remote.getPlayerFeature(); }

    @Override public MenuApi getMenuRepository() { return remote.getSettingsFeature(); }

    @Override public ErrorResponseSource getErrorResponseSource() { return remote.getSearchFeature(); }

    @Override public SearchApi getSearchApi() { return remote.getNotificationFeature(); }

    // The profile (session) component.

    @Override public RemindersApi getRemindersInteractor() { return session.getServiceProvider(); }

    // The service component.

    @Override public ProfileApi getProfileApi() { return services.getQueue(); }

    @Override public NotificationApi getNotificationApi() { return services.getStorage(); }

    @Override public profile.AgeLevelApi getAgeLevelApi() { return services.getCache(); }

    // The channel feature component.

    @Override public ChannelApi getChannelApi() { return channels.getChannelApi(); }

    @Override public PinCodeService getPinInteractor() { return channels.getPinCodeService(); }

    // The push feature component.

    @Override public PushMessageListener getPushMessageListener() { return push.getResponseNotificationManager(); }

    @Override public PushHandler getPushNotificationManager() { return push.getFeatureApi(); }

    @Override public PushAnalyticsSender getPushAnalyticsSender() { return push.getFeatureKoinStore(); }

    /** The push store (SubcomponentApi.mediaViewRouter() is the app settings object, which is not one). */
    @Override public MediaViewRouter getPushService() { return push.getFeatureRouter(); }

    // The data component.

    @Override public AnalyticsSender getBillingEventsManager() { return data.getEventComponent(); }

    @Override public purchase.PurchaseRepository getPurchaseRepository() { return data.getStorage(); }

    // The rating component, the component holder, the layout source, the bank card component.

    @Override public CollectionPageLoader getRatingInteractor() { return rating.getLoader(); }

    @Override public AuthApi getLoginInteractor() { return holder.getRouterFactory(); }

    @Override public SettingsApi getSettingsApi() { return holder.getPresenterFactory(); }

    @Override public LayoutCalculator getLayoutCalculator() { return info.getInfo(); }

    @Override public PaymentsInteractor getPaymentsInteractor() { return bankCards.getBankCardInfo(); }

    // The marker bindings: this component.

    @Override public ScreenDependency getScreenDependency() { return this; }

    @Override public FragmentDependency getFragmentDependency() { return this; }

    // Built here, once (no registered component provides them).

    private IRemoteApi remoteApi() { return api.getRemoteApi(); }

    /** As app.di4.InteractorProvider / ApiProvider build it: over the remote API. */
    @Override public synchronized RemoteApiHolder getPreviewApi() {
        if (previewApi == null) previewApi = new RemoteApiHolder(remoteApi());
        return previewApi;
    }

    /** As app.di4.ApiProvider builds it: over the remote API. */
    @Override public synchronized ApiHolder getOfferInteractor() {
        if (offerInteractor == null) offerInteractor = new ApiHolder(remoteApi());
        return offerInteractor;
    }

    /** As app.di4.InteractorFactory builds it: the remote API and the schedulers. */
    @Override public synchronized SystemInfoSender getSystemInfoSender() {
        if (systemInfoSender == null) systemInfoSender = new SystemInfoSender(remoteApi(), getRxSchedulers());
        return systemInfoSender;
    }

    /** As app.bankcard.BankCardPresenterFactory builds it: API, ads request config, profile, system info, config. */
    @Override public synchronized AliveAdsProvider getAliveAdsProvider() {
        if (aliveAdsProvider == null) {
            aliveAdsProvider = new AdvertisingRepository(remoteApi(), app.adsRequestConfig(), getProfileApi(),
                    getSystemInfoLoader(), getConfigProvider());
        }
        return aliveAdsProvider;
    }

    /** As app.di4.ViewModelProvider builds it: API, login, the connectivity service, settings. */
    @Override public synchronized LocationRepository getLocationRepository() {
        if (locationRepository == null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            locationRepository = new LocationRepositoryImpl(remoteApi(), getLoginInteractor(), connectivityManager, getAppSettings());
        }
        return locationRepository;
    }

    /** As app.di10.ServiceFactory builds it; the activities set and clear the current one. */
    @Override public synchronized ActivityHolder getActivityHolder() {
        if (activityHolder == null) activityHolder = new ActivityHolder();
        return activityHolder;
    }

    /** The billing client holder; the activity hands it the key when it creates the client (onCreate2). */
    @Override public synchronized BillingManager getBillingManager() {
        if (billingManager == null) billingManager = new BillingManager();
        return billingManager;
    }

    /** As app.di10.ProviderFactory builds it: the application's private "preferences_tv". */
    @Override public synchronized LastActivityStore getTvPreferences() {
        if (tvPreferences == null) {
            Context context = getContext();
            SharedPreferences sharedPreferences = context.getApplicationContext()
                    .getSharedPreferences("preferences_tv", Context.MODE_PRIVATE);
            tvPreferences = new LastActivityStore(context, sharedPreferences);
        }
        return tvPreferences;
    }

    /** As app.di.providers.PresenterProvider builds it: the context and the channel store. */
    @Override public synchronized ChannelUpdateScheduler getChannelUpdateScheduler() {
        if (channelUpdateScheduler == null) channelUpdateScheduler = new WorkChannelUpdateScheduler(getContext(), getTvPreferences());
        return channelUpdateScheduler;
    }

    /**
     * The splash screen's start-up steps. The player holder parameter is not kept by the constructor
     * (null); the profile repository is the profile API's when it is one; the settings store (kept,
     * unread) is this component.
     */
    @Override public synchronized AppInitializer getAppInitializer() {
        if (appInitializer == null) {
            ProfileApi profileApi = getProfileApi();
            ProfileRepository profileRepository = profileApi instanceof ProfileRepository
                    ? (ProfileRepository) profileApi
                    : new ProfileRepository(remoteApi(), getCacheManager(), getSessionInteractor(), getAnalyticEventSender(),
                            getAgeLevelApi(), services.getSession(), getRxSchedulers());
            appInitializer = new AppInitializer(api.getDiscoverServicesApi(), getResourceResolver(), this::getSettingsApi,
                    this::getPurchaseRepository, this::getAnalyticEventSender, this::getAppLifecycleObserver,
                    push::getFeatureTracker, null, this::getSystemInfoSender, profileRepository, this,
                    getSystemInfoLoader(), getAppSettings(), app.appSessionStore(), remoteApi(), services.getDownloads(),
                    getRxSchedulers(), getConfigProvider(), getAliveAdsProvider(), app.eventListener());
        }
        return appInitializer;
    }

    /**
     * The authorization manager: the app-wide holder of the action a screen asked for before sign-in
     * (the routers hand it to the login flow and the screens set it up through their lambdas). The
     * class that does this is app.mediaview2.AuthorizationManager (its only implementor;
     * app.di3.BaseClientProvider's variant 1 builds it from the same bindings).
     */
    @Override public synchronized ScreenPresenter getAuthorizationManager() {
        if (authorizationManager == null) {
            authorizationManager = new app.mediaview2.AuthorizationManager(getContentRepository(), getChannelEpgRepository(),
                    getRxSchedulers(), getResourceResolver(), getProfileApi(), getErrorMessageResolver(),
                    getServiceInteractor(), getSessionInteractor(), getTvPreferences());
        }
        return authorizationManager;
    }

    /**
     * The popups of the push messages: app.ui.support.PopupMessageSender over an app-wide router (the
     * router acts on the activity the activity holder has current, so it serves every screen).
     */
    @Override public synchronized PopupSender getPopupSender() {
        if (popupSender == null) {
            popupSender = new app.ui.support.PopupMessageSender(getAppRouter());
        }
        return popupSender;
    }

    /**
     * The app-wide router (it acts on the activity the activity holder has current). The push
     * notification manager's purchase-options handler takes it too, so its push handler is asked
     * for on use, not when the router is built.
     */
    public synchronized app.ui.support.ScreenRouter getAppRouter() {
        if (appRouter == null) {
            PushHandler pushHandler = new PushHandler() {
                @Override
                public android.content.Intent buildIntent(String message, String title, ru.rt.video.app.networkdata.data.push.DisplayData displayData) {
                    return getPushNotificationManager().buildIntent(message, title, displayData);
                }

                @Override
                public void handlePush(ru.rt.video.app.networkdata.data.push.PushMessage pushMessage) {
                    getPushNotificationManager().handlePush(pushMessage);
                }
            };
            appRouter = new app.ui.support.ScreenRouter(getContext(), getActivityHolder(), getAuthorizationManager(),
                    getLoginInteractor(), getAnalyticEventSender(), pushHandler, getTvPreferences(), getConnectivityNotifier(),
                    getCountryNotSupportedInterceptor(), getScreenIntentGenerator());
        }
        return appRouter;
    }

    /**
     * The account settings requests: repository.AccountCredentialRepository (the notification API's
     * implementation, built by app.di.api.ApiFactory); a new one over the same bindings when the
     * service component's notification API is something else.
     */
    @Override public synchronized settings.SettingsInteractor getSettingsInteractor() {
        if (settingsInteractor == null) {
            NotificationApi notificationApi = getNotificationApi();
            settingsInteractor = notificationApi instanceof settings.SettingsInteractor
                    ? (settings.SettingsInteractor) notificationApi
                    : new repository.AccountCredentialRepository(remoteApi(), getCacheManager(), getSessionInteractor());
        }
        return settingsInteractor;
    }

    /** The parental control change stream (app-wide). */
    @Override public synchronized parental.DeviceList getParentalControl() {
        if (parentalControl == null) parentalControl = new parental.ParentalControlNotifier();
        return parentalControl;
    }

    /** Whether ads are on, from the stored ad settings (the app subcomponent's ad request config). */
    @Override public synchronized app.player.ads.AdsEnabledSource getAdsEnabledSource() {
        if (adsEnabledSource == null) adsEnabledSource = new app.player.ads.StoredAdsEnabledSource(app.adsRequestConfig());
        return adsEnabledSource;
    }
}
