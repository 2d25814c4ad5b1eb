/*
 * Holds one app-wide Dependencies object and exposes it under many field and method names, so
 * screens written against different names reach the same bindings. The constructor rejects a null
 * Dependencies, copies it into every slot field and builds Providers that call a Dependencies
 * getter on each get() and fail through checked() when it returns null. screenComponent(...)
 * creates a fresh ActivityComponentImpl for each activity bundle. That component wraps the
 * activity's router in a MemoizedProvider shared by its three router fields, and builds click
 * handlers, card selectors, push handlers and player objects on demand. The nested factories
 * (PreviewFactory, RouterFactory, DevicesComponentImpl) keep a reference to their parent component
 * and a module, and draw everything else from that parent.
 */
package app.refill;

import android.app.Activity;
import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import javax.inject.Provider;

import app.spylog.SpyLogBuffer;
import app.log.ApiLogBuffer;

import api.interceptor.ConnectivityNotifier;
import api.interceptor.Http451Interceptor;
import app.analytic.AnalyticEventSender;
import app.cache.ContentLoader;
import app.collection.CollectionPageLoader;
import app.errors.ErrorResponseSource;
import app.features.FeatureProvider;
import app.homescreen2.ChannelUpdateScheduler;
import app.presenter.actions.AppInitializer;
import app.storage.AppSessionStore;
import app.ui.support.PopupSender;
import app.api.ScreenDependency;
import app.api.ChannelApi;
import app.auth.ScreenPresenter;
import app.cards.ChannelCardPresenter;
import app.cards.DetailedChannelCardPresenter;
import app.cards.EpgCardPresenter;
import app.leanback.presenter.CardPresenterSelector;
import app.cards.EpgItemMapper;
import app.di.providers.ActivityHolder;
import app.di.providers.InteractorProvider;
import app.epg.ChannelEpgRepository;
import app.leanback.presenter.ContentClickHandler;
import app.push.analytic.PushAnalyticsSender;
import push.MediaViewRouter;
import app.features.FeatureCache;
import app.mediaposition2.MediaPositionApi;
import app.navigation.IntentFactory;
import app.payment2.PaymentsInteractor;
import app.pincode.PinCodeService;
import app.purchase2.BillingManager;
import app.remote2.ApiHolder;
import app.server.ServerSelector;
import content.ContentRepository;
import services.ServiceInteractor;
import app.ui.support.AppSettings;
import app.ui.support.ErrorMessageResolver;
import app.ui.support.LastActivityStore;
import app.ui.support.ScreenRouter;
import app.util3.MemoizedProvider;
import app.ui.support.FlagHolder;
import app.util4.CacheManager;
import app.util4.ResourceResolver;
import auth.AuthApi;
import auth.SettingsApi;
import base.FragmentDependency;
import billing.AnalyticsSender;
import bundle.ProviderBundle;
import devices.DeviceList;
import location.LocationRepository;
import modules.AppModule;
import menu.MenuApi;
import notification.api.NotificationApi;
import profile.ProfileApi;
import push.PushHandler;
import push.PushMessageListener;
import push.PushNotificationReceiver;
import reminders.RemindersApi;
import schedulers.RxSchedulers;
import search.SearchApi;
import mycollection.MyCollectionApi;
import app.favorites.ContentApi;
import session.SessionStore;
import tv.ConfigProvider;
import ui.card2.LayoutCalculator;
import ui.notification.ReminderQueue;

/**
 * The application component, as Dagger generates it: it is built with the app-wide
 * {@link Dependencies} (its component dependency) and hands out one {@link ScreenComponent} per
 * activity ({@link #screenComponent(ProviderBundle)}).
 *
 * <p>The screens read the dependency object through the field names of the component's
 * dependency slots ({@code appComponent.networkModule.provideResourceResolver()},
 * {@code appComponent.utilsProvider.getErrorMessageResolver()}, ...); every slot holds the same
 * object. The providers ({@code ...Provider}) forward to it on every get(), like the generated
 * {@code GetXxxProvider} classes.
 */
public final class AppComponent {

    /**
     * What the component needs from outside. Each object has one abstract getter; the other names
     * the screens call are the generated component's other accessor names for the same binding.
     */
    public interface Dependencies {
        /**
         * Besides its direct users, profileProvider takes this context's application context and
         * casts it to TvApplication, so the returned context must belong to that application class
         * or that provider throws ClassCastException.
         */
        Context getContext();

        AnalyticEventSender getAnalyticEventSender();

        RxSchedulers getRxSchedulers();

        /**
         * Reached here under many names (provideResourceResolver, resourceResolver, resolver,
         * provideResMgr, resourceResolverProvider, and the screen component's getResourceResolver
         * and getRouter); all of them return this getter's object.
         */
        ResourceResolver getResourceResolver();

        ErrorMessageResolver getErrorMessageResolver();

        /**
         * Besides its default alias, each activity's ReminderQueue, the screen component's
         * getAppSettings/getSchedulers/analyticPreferences and PreviewFactory.provideAppSettings
         * all return this object.
         */
        AppSettings getAppSettings();

        ConfigProvider getConfigProvider();

        CacheManager getCacheManager();

        /**
         * The card presenters, the card selector and the player screens' uiCalculator all read
         * this one object, through this getter or its aliases.
         */
        LayoutCalculator getLayoutCalculator();

        /**
         * Also served as provideLoginInteractor, provideLogoutInteractor and the screen
         * component's getBillingInteractor; each of these returns this getter's object.
         */
        AuthApi getLoginInteractor();

        ProfileApi getProfileApi();

        SessionStore getSessionInteractor();

        SettingsApi getSettingsApi();

        NotificationApi getNotificationApi();

        RemindersApi getRemindersInteractor();

        app.favorites.ContentApi getContentApi();

        app.analytic.data.TvWatchingTracker getTvWatchingTracker();

        app.analytics.hls.HlsAnalyticsReporter getHlsAnalyticsReporter();

        remoteapi2.RemoteApiHolder getPreviewApi();

        profile.AgeLevelApi getAgeLevelApi();

        ads.AliveAdsProvider getAliveAdsProvider();

        MediaPositionApi getMediaPositionInteractor();

        PaymentsInteractor getPaymentsInteractor();

        PinCodeService getPinInteractor();

        BillingManager getBillingManager();

        /**
         * Also returned by watchMoreHelper, provideCatalogInteractor, provideAndroidRouter,
         * provideBillingEventsManager, provideBillingEventManager and
         * PreviewFactory.provideAnalyticsSender, whatever those names suggest.
         */
        AnalyticsSender getBillingEventsManager();

        /** The sender the sale screen's presenter reports through. */
        default AnalyticsSender watchMoreHelper() {
            return getBillingEventsManager();
        }

        purchase.PurchaseRepository getPurchaseRepository();

        app.analytic.SimpleAnalyticEventSender getAppsFlyerAnalyticManager();

        settings.SettingsInteractor getSettingsInteractor();

        ChannelEpgRepository getChannelEpgRepository();

        LocationRepository getLocationRepository();

        /**
         * An ApiHolder: offerInteractorProvider wraps this getter, and the karaoke player builds
         * its KaraokeRepository from this holder's remoteApi field.
         */
        ApiHolder getOfferInteractor();

        /**
         * Returned as is and through provideBroadcastManager; both give this getter's
         * LocalBroadcastManager.
         */
        LocalBroadcastManager getBroadcastManager();

        ServerSelector getServerSelector();

        DeviceList getDevicesInteractor();

        ScreenDependency getScreenDependency();

        FragmentDependency getFragmentDependency();

        /**
         * The listener that every receiver built by provideMediaRouter hands push messages to;
         * providePushMessageListener returns the same object.
         */
        PushMessageListener getPushMessageListener();

        // Bindings of the screen router and click handler.
        ActivityHolder getActivityHolder();

        /**
         * Given to each activity's router through its provider, and returned by the screen
         * component's getNavigator.
         */
        ScreenPresenter getAuthorizationManager();

        ConnectivityNotifier getConnectivityNotifier();

        Http451Interceptor getCountryNotSupportedInterceptor();

        /**
         * Each activity's router takes this through its provider; the declared type is
         * PushHandler, so callers see only that interface, not a concrete manager.
         */
        PushHandler getPushNotificationManager();

        /**
         * Default methods like this one only forward to the abstract getter; if an implementation
         * overrides one of them separately, the two names can hand out different objects.
         */
        default PushHandler pushNotificationManager() {
            return getPushNotificationManager();
        }

        /**
         * The LastActivityStore that routerProvider, infrastructureModule and each activity's
         * router provider read on every get().
         */
        LastActivityStore getTvPreferences();

        IntentFactory getScreenIntentGenerator();

        /**
         * Used only by the screen component's click handlers, which get it through checked() each
         * time one is built.
         */
        ChannelApi getChannelApi();

        MyCollectionApi getMyCollectionInteractor();

        ContentApi getFavoritesInteractor();

        ContentRepository getContentRepository();

        ServiceInteractor getServiceInteractor();

        default ContentRepository contentRepository() {
            return getContentRepository();
        }

        default ServiceInteractor serviceInteractor() {
            return getServiceInteractor();
        }

        MenuApi getMenuRepository();

        // Bindings of the activity component's own getters (app.di.providers.AppComponent).
        PopupSender getPopupSender();

        /**
         * Read each time provideSearchPresenter builds a ContentLoader, so every loader takes the
         * object current at that call.
         */
        ErrorResponseSource getErrorResponseSource();

        AppInitializer getAppInitializer();

        FeatureProvider getFeatureProvider();

        SearchApi getSearchApi();

        ChannelUpdateScheduler getChannelUpdateScheduler();

        /**
         * Returns a CollectionPageLoader; the screen component's getRatingInteractor passes it
         * through checked().
         */
        CollectionPageLoader getRatingInteractor();

        // Bindings of the main activity.
        ru.rt.video.app.analytic.AppLifecycleObserver getAppLifecycleObserver();

        default ru.rt.video.app.analytic.AppLifecycleObserver appLifecycleObserver() {
            return getAppLifecycleObserver();
        }

        app.logging2.LogManager getLogManager();

        default app.logging2.LogManager logManager() {
            return getLogManager();
        }

        /** The clock sync with the server (the main screen syncs on each return to the foreground). */
        app.systeminfo.SystemInfoSender getSystemInfoSender();

        /** Changes of the parental control switch (the my screen reloads on them). */
        parental.DeviceList getParentalControl();

        // Bindings of the help screen.
        systeminfo.SystemInfoLoader getSystemInfoLoader();

        app.player.ads.AdsEnabledSource getAdsEnabledSource();

        /**
         * context() and provideContext() below both forward to getContext(), so every context name
         * yields the same object.
         */
        default Context context() {
            return getContext();
        }

        default Context provideContext() {
            return getContext();
        }

        /**
         * Like the other AnalyticEventSender aliases in this interface, this one forwards to
         * getAnalyticEventSender().
         */
        default AnalyticEventSender getAnalyticManager() {
            return getAnalyticEventSender();
        }

        default AnalyticEventSender provideAnalyticManager() {
            return getAnalyticEventSender();
        }

        /** Reports what became of a shown push message (the popup's SHOWN report). */
        PushAnalyticsSender getPushAnalyticsSender();

        /**
         * Forwards to getPushAnalyticsSender(); each activity's push event handler also takes that
         * object through checked().
         */
        default PushAnalyticsSender providePushAnalyticsInteractor() {
            return getPushAnalyticsSender();
        }

        /** The received pushes and the pending push (the push screens' service). */
        MediaViewRouter getPushService();

        /** The stored feature overrides (the A/B features screen). */
        FeatureCache getFeatureCache();

        default FeatureCache provideFeatureCache() {
            return getFeatureCache();
        }

        default AnalyticEventSender provideAnalyticEventSender() {
            return getAnalyticEventSender();
        }

        default AnalyticEventSender analyticManager() {
            return getAnalyticEventSender();
        }

        default AnalyticEventSender analyticEventSender() {
            return getAnalyticEventSender();
        }

        /** The buffer of API requests and responses the network layer logs into. */
        ApiLogBuffer getApiLogBuffer();

        /** The buffer of spied (intercepted) traffic, shown by the log screen's spy mode. */
        SpyLogBuffer getSpyLogBuffer();

        /**
         * The log buffer aliases return the same buffers as getApiLogBuffer() and
         * getSpyLogBuffer().
         */
        default ApiLogBuffer provideLogBuffer() {
            return getApiLogBuffer();
        }

        default SpyLogBuffer provideSpyLogBuffer() {
            return getSpyLogBuffer();
        }

        /**
         * Each RxSchedulers alias from here on returns getRxSchedulers(), as do the screen
         * component's getRxSchedulers and getPreferences.
         */
        default RxSchedulers provideRxSchedulers() {
            return getRxSchedulers();
        }

        default RxSchedulers provideRxSchedulersAbs() {
            return getRxSchedulers();
        }

        default RxSchedulers provideSchedulers() {
            return getRxSchedulers();
        }

        default RxSchedulers rxSchedulers() {
            return getRxSchedulers();
        }

        default RxSchedulers rxSchedulersAbs() {
            return getRxSchedulers();
        }

        default ResourceResolver provideResourceResolver() {
            return getResourceResolver();
        }

        default ResourceResolver resourceResolver() {
            return getResourceResolver();
        }

        default ResourceResolver resolver() {
            return getResourceResolver();
        }

        default ErrorMessageResolver provideErrorMessageResolver() {
            return getErrorMessageResolver();
        }

        default ErrorMessageResolver errorMessageResolver() {
            return getErrorMessageResolver();
        }

        default ErrorMessageResolver messageResolver() {
            return getErrorMessageResolver();
        }

        default AppSettings provideAppSettings() {
            return getAppSettings();
        }

        default ConfigProvider provideConfigProvider() {
            return getConfigProvider();
        }

        default app.analytic.data.TvWatchingTracker provideTvWatchingTracker() {
            return getTvWatchingTracker();
        }

        default app.analytics.hls.HlsAnalyticsReporter provideHlsAnalyticsReporter() {
            return getHlsAnalyticsReporter();
        }

        default LayoutCalculator layoutCalculator() {
            return getLayoutCalculator();
        }

        default LayoutCalculator uiCalculator() {
            return getLayoutCalculator();
        }

        /**
         * Returns the MenuApi from getMenuRepository() under another name.
         */
        default MenuApi provideMenuContainer() {
            return getMenuRepository();
        }

        /** The analytics sender the media view presenter takes as its second argument. */
        default AnalyticsSender provideCatalogInteractor() {
            return getBillingEventsManager();
        }

        default LayoutCalculator provideUiCalculator() {
            return getLayoutCalculator();
        }

        default SearchApi provideSearchApi() {
            return getSearchApi();
        }

        /** The analytics sender the search screen passes as its presenter's router argument. */
        default AnalyticsSender provideAndroidRouter() {
            return getBillingEventsManager();
        }

        default SessionStore provideSessionStore() {
            return getSessionInteractor();
        }

        default ResourceResolver provideResMgr() {
            return getResourceResolver();
        }

        default LayoutCalculator provideLayoutDataCalculator() {
            return getLayoutCalculator();
        }

        default AuthApi provideLoginInteractor() {
            return getLoginInteractor();
        }

        /**
         * Returns getProfileApi()'s object under the account-interactor name.
         */
        default ProfileApi getAccountInteractor() {
            return getProfileApi();
        }

        default SettingsApi provideSettingsApi() {
            return getSettingsApi();
        }

        default NotificationApi provideNotificationApi() {
            return getNotificationApi();
        }

        /**
         * The same AuthApi as provideLoginInteractor; login and logout are one object.
         */
        default AuthApi provideLogoutInteractor() {
            return getLoginInteractor();
        }

        default systeminfo.SystemInfoLoader provideSystemInfoLoader() {
            return getSystemInfoLoader();
        }

        default MediaPositionApi provideMediaPositionInteractor() {
            return getMediaPositionInteractor();
        }

        default PaymentsInteractor providePaymentsInteractor() {
            return getPaymentsInteractor();
        }

        default BillingManager provideBillingManager() {
            return getBillingManager();
        }

        default AnalyticsSender provideBillingEventsManager() {
            return getBillingEventsManager();
        }

        default AnalyticsSender provideBillingEventManager() {
            return getBillingEventsManager();
        }

        default ChannelEpgRepository provideChannelEpgRepository() {
            return getChannelEpgRepository();
        }

        /**
         * The same ChannelEpgRepository as provideChannelEpgRepository.
         */
        default ChannelEpgRepository provideTvInteractor() {
            return getChannelEpgRepository();
        }

        default LocalBroadcastManager provideBroadcastManager() {
            return getBroadcastManager();
        }

        /**
         * Returns getDevicesInteractor()'s DeviceList; the parental control getter above returns a
         * different DeviceList type.
         */
        default DeviceList provideDevicesInteractor() {
            return getDevicesInteractor();
        }

        default PushMessageListener providePushMessageListener() {
            return getPushMessageListener();
        }
    }

    /**
     * The object that every slot field, provider and nested component reads from; it is set once,
     * in the constructor.
     */
    public final Dependencies dependencies;

    // The dependency slots, under the names the screens read them by.
    public final Dependencies analyticModule;
    /**
     * Every slot field from here through uiCalculatorProvider holds the same reference as
     * dependencies, so a screen's choice of name never changes which binding it gets.
     */
    public final Dependencies apiModule;
    public final Dependencies analyticProvider;
    public final Dependencies analyticsComponent;
    public final Dependencies analyticsDependencies;
    public final Dependencies analyticsDependency;
    public final Dependencies analyticsProvider;
    public final Dependencies pushProvider;
    public final Dependencies androidDependency;
    public final Dependencies androidProvider;
    public final Dependencies authProvider;
    public final Dependencies billingDependencies;
    public final Dependencies billingProvider;
    public final Dependencies cacheDependencies;
    public final Dependencies cacheModule;
    public final Dependencies catalogModule;
    public final Dependencies configDependencies;
    public final Dependencies configModule;
    public final Dependencies contextModule;
    public final Dependencies coreComponent;
    public final Dependencies coreDependencies;
    public final Dependencies preferenceCache;
    public final Dependencies contentDependencies;
    public final Dependencies coreDependency;
    public final Dependencies coreModule;
    public final Dependencies deviceModule;
    public final Dependencies devicesDependencies;
    public final Dependencies devicesProvider;
    public final Dependencies fragmentDependencies;
    public final Dependencies layoutDependency;
    public final Dependencies loginProvider;
    public final Dependencies mediaPositionProvider;
    public final Dependencies networkDependencies;
    public final Dependencies networkModule;
    public final Dependencies notificationsProvider;
    public final Dependencies paymentsProvider;
    public final Dependencies pinProvider;
    public final Dependencies prefsModule;
    public final Dependencies profileDependency;
    public final Dependencies profileModule;
    public final Dependencies pushModule;
    public final Dependencies remindersModule;
    public final Dependencies resourceModule;
    public final Dependencies resourcesProvider;
    public final Dependencies rxDependencies;
    public final Dependencies rxDependency;
    public final Dependencies rxProvider;
    public final Dependencies rxSchedulersProvider;
    public final Dependencies schedulersModule;
    public final Dependencies schedulersProvider;
    public final Dependencies settingsProvider;
    public final Dependencies tvInteractorProvider;
    public final Dependencies uiProvider;
    public final Dependencies utilsDependencies;
    public final Dependencies utilsDependency;
    public final Dependencies utilsProvider;
    public final Dependencies apiComponent;
    public final Dependencies utilsComponent;
    public final Dependencies routerComponent;
    public final Dependencies uiComponent;
    public final Dependencies menuProvider;
    public final Dependencies catalogProvider;
    public final Dependencies uiCalculatorProvider;

    /**
     * Like the other providers here, this is a lambda that calls the Dependencies getter again on
     * each get() and throws NullPointerException through checked() if it returns null; nothing is
     * cached.
     */
    public final Provider<LocationRepository> locationRepositoryProvider;
    /**
     * The same Provider object as locationRepositoryProvider, so it yields a LocationRepository.
     */
    public final Provider<LocationRepository> systemInfoInteractorProvider;
    public final Provider<PaymentsInteractor> paymentsInteractorProvider;
    public final Provider<ResourceResolver> resourceResolverProvider;
    public final Provider<ApiHolder> offerInteractorProvider;
    /**
     * Yields the ActivityHolder from getActivityHolder().
     */
    public final Provider<ActivityHolder> popupProvider;
    /**
     * Yields the LastActivityStore from getTvPreferences(); infrastructureModule below is this
     * same Provider object.
     */
    public final Provider<LastActivityStore> routerProvider;
    public final Provider<LastActivityStore> infrastructureModule;
    /**
     * Yields the SystemInfoSender from getSystemInfoSender().
     */
    public final Provider<app.systeminfo.SystemInfoSender> adApiKeyProvider;
    /** The application's connection flag holder (the one ConnectionStatusReceiver sets), which the error screens observe. */
    public final Provider<FlagHolder> profileProvider;

    /**
     * The constructor only stores references and creates lambdas; no Dependencies getter runs
     * here, so a getter that returns null fails at the first get() of its provider, not at
     * construction.
     */
    public AppComponent(Dependencies dependencies) {
        // A null argument throws IllegalStateException whose message is the canonical name of
        // Dependencies followed by "must be set".
        if (dependencies == null) {
            throw new IllegalStateException(Dependencies.class.getCanonicalName() + " must be set");
        }
        this.dependencies = dependencies;
        analyticModule = dependencies;
        apiModule = dependencies;
        analyticProvider = dependencies;
        analyticsComponent = dependencies;
        analyticsDependencies = dependencies;
        analyticsDependency = dependencies;
        analyticsProvider = dependencies;
        pushProvider = dependencies;
        androidDependency = dependencies;
        androidProvider = dependencies;
        authProvider = dependencies;
        billingDependencies = dependencies;
        billingProvider = dependencies;
        cacheDependencies = dependencies;
        cacheModule = dependencies;
        catalogModule = dependencies;
        configDependencies = dependencies;
        configModule = dependencies;
        contextModule = dependencies;
        coreComponent = dependencies;
        coreDependencies = dependencies;
        preferenceCache = dependencies;
        contentDependencies = dependencies;
        coreDependency = dependencies;
        coreModule = dependencies;
        deviceModule = dependencies;
        devicesDependencies = dependencies;
        devicesProvider = dependencies;
        fragmentDependencies = dependencies;
        layoutDependency = dependencies;
        loginProvider = dependencies;
        mediaPositionProvider = dependencies;
        networkDependencies = dependencies;
        networkModule = dependencies;
        notificationsProvider = dependencies;
        paymentsProvider = dependencies;
        pinProvider = dependencies;
        prefsModule = dependencies;
        profileDependency = dependencies;
        profileModule = dependencies;
        pushModule = dependencies;
        remindersModule = dependencies;
        resourceModule = dependencies;
        resourcesProvider = dependencies;
        rxDependencies = dependencies;
        rxDependency = dependencies;
        rxProvider = dependencies;
        rxSchedulersProvider = dependencies;
        schedulersModule = dependencies;
        schedulersProvider = dependencies;
        settingsProvider = dependencies;
        tvInteractorProvider = dependencies;
        uiProvider = dependencies;
        utilsDependencies = dependencies;
        utilsDependency = dependencies;
        utilsProvider = dependencies;
        apiComponent = dependencies;
        utilsComponent = dependencies;
        routerComponent = dependencies;
        uiComponent = dependencies;
        menuProvider = dependencies;
        catalogProvider = dependencies;
        uiCalculatorProvider = dependencies;
        // Each lambda captures the constructor parameter, which is the same reference as the
        // dependencies field.
        locationRepositoryProvider = () -> checked(dependencies.getLocationRepository());
        systemInfoInteractorProvider = locationRepositoryProvider;
        paymentsInteractorProvider = () -> checked(dependencies.getPaymentsInteractor());
        resourceResolverProvider = () -> checked(dependencies.getResourceResolver());
        offerInteractorProvider = () -> checked(dependencies.getOfferInteractor());
        popupProvider = () -> checked(dependencies.getActivityHolder());
        routerProvider = () -> checked(dependencies.getTvPreferences());
        infrastructureModule = routerProvider;
        adApiKeyProvider = () -> checked(dependencies.getSystemInfoSender());
        // The application context is cast to TvApplication, so another Application class throws
        // ClassCastException. Only the Context passes through checked(); getAppSettings()'s result
        // does not, so a null can leave this provider.
        profileProvider = () -> ((app.startup3.TvApplication) checked(dependencies.getContext()).getApplicationContext()).getAppSettings();
    }

    /** A new screen component for the activity the bundle carries. */
    public ScreenComponent screenComponent(ProviderBundle providerBundle) {
        // A null bundle throws a NullPointerException without a message before any component is
        // made.
        if (providerBundle == null) {
            throw new NullPointerException();
        }
        // A new ActivityComponentImpl on each call, so two activities never share a router
        // provider, reminder queue provider or link handler providers.
        return new ActivityComponentImpl(this, providerBundle);
    }

    /** The programme card presenter the screens put into their rows. */
    public static EpgCardPresenter createEpgPresenter(AppComponent appComponent) {
        Dependencies dependencies = appComponent.dependencies;
        // Builds a new EpgCardPresenter on each call from the checked context and layout
        // calculator and the shared EpgItemMapper.INSTANCE; the two aliases below call this, so
        // every call through any of the three names yields a separate presenter.
        return new EpgCardPresenter(checked(dependencies.getContext()), checked(dependencies.getLayoutCalculator()), EpgItemMapper.INSTANCE);
    }

    /** Same binding as {@link #createEpgPresenter}. */
    public static EpgCardPresenter provideChannelCardPresenter(AppComponent appComponent) {
        return createEpgPresenter(appComponent);
    }

    /** Same binding as {@link #createEpgPresenter}, under the search screen's name. */
    public static EpgCardPresenter epgCardPresenter(AppComponent appComponent) {
        return createEpgPresenter(appComponent);
    }

    /** The channel card presenter the screens put into their rows. */
    public static ChannelCardPresenter channelCardPresenter(AppComponent appComponent) {
        Dependencies dependencies = appComponent.dependencies;
        // The return type is ChannelCardPresenter, but the object is a new
        // DetailedChannelCardPresenter on each call; cardPresenterSelector() takes its channel
        // presenter from here.
        return new DetailedChannelCardPresenter(checked(dependencies.getContext()), checked(dependencies.getLayoutCalculator()), 0, 4);
    }

    /**
     * The null check that every binding read from Dependencies goes through; a non-null value
     * passes through unchanged.
     */
    static <T> T checked(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return value;
    }

    /**
     * An activity's subcomponent: its router (one per activity) and the screen objects built on
     * it. The field names are the ones the screens read it by: {@code appComponent},
     * {@code component} and {@code appComponentImpl} are the parent component;
     * {@code screenComponent}, {@code screenComponentImpl} and {@code parentComponent} this one.
     */
    public static class ScreenComponent implements app.di.providers.AppComponent, MyCollectionComponent {
        public final AppComponent appComponent;
        public final AppComponent component;
        public final AppComponent appComponentImpl;
        public final ScreenComponent screenComponent;
        public final ScreenComponentImpl screenComponentImpl;
        public final ScreenComponent parentComponent;
        /**
         * Supplies the activity: the router's context provider, each ContentLoader and the card
         * selector's theme all come from providerBundle.activity.
         */
        public final ProviderBundle providerBundle;

        @Override
        public AppComponent getAppComponent() {
            return appComponent;
        }

        /**
         * routerProvider, screenRouterProvider and screenRouter are one Provider object, so
         * whatever caching it does is shared by all three names.
         */
        public final Provider<ScreenRouter> routerProvider;
        public final Provider<ScreenRouter> screenRouterProvider;
        public final Provider<ScreenRouter> screenRouter;
        public final Provider<ReminderQueue> reminderQueueProvider;
        public final Provider<app.targetlink.TargetLinkListener> targetLinkHandlerProvider;
        public final Provider<app.targetlink.StringListener> deepLinkHandlerProvider;

        /**
         * Package-private: instances come from AppComponent.screenComponent(), which creates an
         * ActivityComponentImpl.
         */
        ScreenComponent(AppComponent appComponent, ProviderBundle providerBundle) {
            this.appComponent = appComponent;
            this.component = appComponent;
            this.appComponentImpl = appComponent;
            this.screenComponent = this;
            // The cast works only because each instance is a ScreenComponentImpl subclass;
            // constructing a plain ScreenComponent would throw ClassCastException here.
            this.screenComponentImpl = (ScreenComponentImpl) this;
            this.parentComponent = this;
            this.providerBundle = providerBundle;
            Dependencies deps = appComponent.dependencies;
            Activity activity = providerBundle.activity;
            // The router's context is the activity itself, not the context from getContext().
            Provider<Context> contextProvider = () -> activity;
            // These providers, like the parent component's, call a Dependencies getter on each
            // get() and pass the result through checked().
            Provider<ActivityHolder> activityHolderProvider = () -> checked(deps.getActivityHolder());
            Provider<ScreenPresenter> authorizationProvider = () -> checked(deps.getAuthorizationManager());
            Provider<AuthApi> loginInteractorProvider = () -> checked(deps.getLoginInteractor());
            Provider<ConnectivityNotifier> tokenExpiredProvider = () -> checked(deps.getConnectivityNotifier());
            Provider<Http451Interceptor> countryInterceptorProvider = () -> checked(deps.getCountryNotSupportedInterceptor());
            Provider<AnalyticEventSender> analyticManagerProvider = () -> checked(deps.getAnalyticEventSender());
            Provider<PushHandler> pushNotificationProvider = () -> checked(deps.getPushNotificationManager());
            Provider<LastActivityStore> preferencesProvider = () -> checked(deps.getTvPreferences());
            Provider<IntentFactory> screenIntentProvider = () -> checked(deps.getScreenIntentGenerator());
            // InteractorProvider builds the ScreenRouter from the bundle and the providers above;
            // a MemoizedProvider wraps it, and the three router fields below share that one
            // wrapper.
            Provider<ScreenRouter> router = new MemoizedProvider<>(new InteractorProvider(providerBundle, contextProvider,
                    activityHolderProvider, authorizationProvider, loginInteractorProvider, tokenExpiredProvider,
                    countryInterceptorProvider, analyticManagerProvider, pushNotificationProvider, preferencesProvider,
                    screenIntentProvider));
            this.routerProvider = router;
            this.screenRouterProvider = router;
            this.screenRouter = router;
            // Nothing in the lambda runs at construction; the ReminderQueue is built from the
            // parent's ActivityHolder, AppSettings and RxSchedulers only when the wrapping
            // MemoizedProvider calls it.
            this.reminderQueueProvider = new MemoizedProvider<>(() -> new ReminderQueue(checked(deps.getActivityHolder()),
                    checked(deps.getAppSettings()), checked(deps.getRxSchedulers())));
            // ServiceProvider gets the same router provider, so target links open through this
            // activity's router.
            this.targetLinkHandlerProvider = new MemoizedProvider<>(new app.di.providers.ServiceProvider(providerBundle, router));
            // Must come after targetLinkHandlerProvider is assigned: the lambda reads that final
            // field by name, and Java rejects a lambda that reads a final field before its
            // definite assignment.
            this.deepLinkHandlerProvider = new MemoizedProvider<>(() -> new app.deeplink.DeepLinkHandler(targetLinkHandlerProvider.get()));
        }

        /** A new handler of this activity's push intents, opening what they point at through its router. */
        public push.IntentListener intentListener() {
            // Builds a new PushEventHandler on each call from this activity's router, a new click
            // handler, the reminder queue and checked parent bindings; any null binding throws
            // NullPointerException here, before the handler exists.
            Dependencies deps = appComponent.dependencies;
            return new app.dispatch.PushEventHandler(checked(deps.getActivityHolder()), routerProvider.get(),
                    provideSettingsView(), reminderQueueProvider.get(), checked(deps.getPopupSender()),
                    checked(deps.getProfileApi()), checked(deps.getRxSchedulers()), checked(deps.getSessionInteractor()),
                    checked(deps.getPushService()), checked(deps.getPushAnalyticsSender()));
        }

        /** A new receiver of the local push broadcast, handing process intents to this screen's push handler, messages to the push listener. */
        public PushNotificationReceiver provideMediaRouter() {
            // Each receiver gets its own new intentListener(), so two receivers never share a
            // PushEventHandler; only the PushMessageListener is the same parent object for all of
            // them.
            return new PushNotificationReceiver(checked(appComponent.dependencies.getPushMessageListener()), intentListener());
        }

        /** A new loader that shows the error responses on this activity. */
        public ContentLoader provideSearchPresenter() {
            Dependencies deps = appComponent.dependencies;
            // Each call makes a new loader bound to providerBundle.activity; a caller that needs
            // one loader across uses must keep the instance.
            return new ContentLoader(providerBundle.activity, checked(deps.getPopupSender()),
                    checked(deps.getErrorResponseSource()), checked(deps.getRxSchedulers()),
                    checked(deps.getResourceResolver()));
        }

        /** The splash screen's bindings. */
        public BillingManager billingManager() { return checked(appComponent.dependencies.getBillingManager()); }
        /**
         * Returns the parent's AppSettings typed as AppSessionStore, the same object
         * getAppSettings() returns.
         */
        public AppSessionStore analyticPreferences() { return checked(appComponent.dependencies.getAppSettings()); }
        public ActivityHolder activityHolder() { return checked(appComponent.dependencies.getActivityHolder()); }

        // The getters of app.di.providers.AppComponent (under their generated names), from the
        // parent component's bindings and this activity's router.
        @Override public ScreenRouter getSettings() { return routerProvider.get(); }
        /**
         * getSettings, getScreenRouter and getPinStorage all return the router, whatever their
         * names; likewise getRouter, getPreferences and getSchedulers return the ResourceResolver,
         * RxSchedulers and AppSettings by forwarding to the getter of that type, so each pair
         * always agrees.
         */
        @Override public ScreenRouter getScreenRouter() { return routerProvider.get(); }
        @Override public ScreenRouter getPinStorage() { return routerProvider.get(); }
        @Override public ConfigProvider getConfigProvider() { return checked(appComponent.dependencies.getConfigProvider()); }
        @Override public ResourceResolver getResourceResolver() { return checked(appComponent.dependencies.getResourceResolver()); }
        @Override public ResourceResolver getRouter() { return getResourceResolver(); }
        @Override public RxSchedulers getRxSchedulers() { return checked(appComponent.dependencies.getRxSchedulers()); }
        @Override public RxSchedulers getPreferences() { return getRxSchedulers(); }
        @Override public AppSettings getAppSettings() { return checked(appComponent.dependencies.getAppSettings()); }
        @Override public AppSettings getSchedulers() { return getAppSettings(); }
        @Override public ErrorMessageResolver getErrorMessageResolver() { return checked(appComponent.dependencies.getErrorMessageResolver()); }
        @Override public ErrorMessageResolver getErrorHandler() { return getErrorMessageResolver(); }
        /**
         * getAuthInteractor yields the AnalyticEventSender and getBillingInteractor the AuthApi;
         * PreviewFactory reads its analytics through getAuthInteractor.
         */
        @Override public AnalyticEventSender getAuthInteractor() { return checked(appComponent.dependencies.getAnalyticEventSender()); }
        @Override public AuthApi getBillingInteractor() { return checked(appComponent.dependencies.getLoginInteractor()); }
        /**
         * Returns the ScreenPresenter from getAuthorizationManager(), the same one this activity's
         * router took.
         */
        @Override public ScreenPresenter getNavigator() { return checked(appComponent.dependencies.getAuthorizationManager()); }
        @Override public PaymentsInteractor getPaymentsInteractor() { return checked(appComponent.dependencies.getPaymentsInteractor()); }
        @Override public AppInitializer getAppInitializer() { return checked(appComponent.dependencies.getAppInitializer()); }
        @Override public FeatureProvider getFeatureProvider() { return checked(appComponent.dependencies.getFeatureProvider()); }
        @Override public SearchApi getSearchApi() { return checked(appComponent.dependencies.getSearchApi()); }
        @Override public ChannelUpdateScheduler getChannelUpdateScheduler() { return checked(appComponent.dependencies.getChannelUpdateScheduler()); }
        @Override public CollectionPageLoader getRatingInteractor() { return checked(appComponent.dependencies.getRatingInteractor()); }

        /** A new click handler for the screen's rows, opening what is clicked through the router. */
        public ContentClickHandler provideSettingsView() {
            // A new ContentClickHandler on each call, over this activity's router and checked
            // parent bindings; contentClickHandler, getItemClickListener and
            // provideItemClickListener call this, so each of them also yields a fresh handler.
            Dependencies deps = appComponent.dependencies;
            return new ContentClickHandler(routerProvider.get(), checked(deps.getChannelApi()),
                    checked(deps.getContentRepository()), checked(deps.getServiceInteractor()),
                    checked(deps.getRxSchedulers()), checked(deps.getMenuRepository()),
                    checked(deps.getErrorMessageResolver()), checked(deps.getAnalyticEventSender()));
        }

        /** Same binding as {@link #provideSettingsView}. */
        public ContentClickHandler contentClickHandler() {
            return provideSettingsView();
        }

        /**
         * A new card presenter selector for the screen's rows, with the app's channel card presenter: cards
         * are inflated in the app's context themed as the screen's activity (its ?attr styles), so their
         * images load for the app, not as a fragment of the activity.
         */
        public CardPresenterSelector cardPresenterSelector() {
            Dependencies deps = appComponent.dependencies;
            // The wrapper pairs the context from getContext() with the activity's theme, so ?attr
            // lookups resolve against that theme; channelCardPresenter() makes a new presenter for
            // each selector, and each call builds a new selector.
            return new CardPresenterSelector(new android.view.ContextThemeWrapper(checked(deps.getContext()), providerBundle.activity.getTheme()), channelCardPresenter(appComponent),
                    checked(deps.getResourceResolver()), checked(deps.getLayoutCalculator()));
        }

        /** Same binding as {@link #cardPresenterSelector}. */
        public CardPresenterSelector provideChannelCardView() {
            return cardPresenterSelector();
        }

        /** Same binding as {@link #provideSettingsView}. */
        public ContentClickHandler getItemClickListener() {
            return provideSettingsView();
        }

        /** Same binding as {@link #provideSettingsView}. */
        public ContentClickHandler provideItemClickListener() {
            return provideSettingsView();
        }

        /** The component of a player screen (its module only tells the screens apart). */
        public PreviewFactory createPreviewComponent(AppModule module) {
            // A new PreviewFactory on each call; it stores the module and draws everything else
            // from this component.
            return new PreviewFactory(this, module);
        }

        /** The playlist player screen's component: the player screens' one. */
        public PreviewFactory plusPlaylistPlayerComponent(AppModule module) {
            return createPreviewComponent(module);
        }

        /**
         * What the player screens (playback, its settings, seasons and recommendations) take from
         * the activity's component.
         */
        public static final class PreviewFactory {
            public final ScreenComponent screenComponent;
            public final AppModule module;

            PreviewFactory(ScreenComponent screenComponent, AppModule module) {
                this.screenComponent = screenComponent;
                this.module = module;
            }

            public AnalyticEventSender providesAnalyticEventSender() {
                // Goes through getAuthInteractor(), which returns the parent's
                // AnalyticEventSender.
                return screenComponent.getAuthInteractor();
            }

            public ContentRepository provideMediaItemInteractor() {
                return checked(screenComponent.appComponent.dependencies.getContentRepository());
            }

            public RxSchedulers provideRxSchedulers() {
                return screenComponent.getRxSchedulers();
            }

            public ScreenRouter provideRouter() {
                // getScreenRouter() yields this activity's router from the shared
                // MemoizedProvider.
                return screenComponent.getScreenRouter();
            }

            public ConfigProvider provideConfigProvider() {
                return screenComponent.getConfigProvider();
            }

            public AppSettings provideAppSettings() {
                return screenComponent.getAppSettings();
            }

            public ResourceResolver provideResourceResolver() {
                return screenComponent.getResourceResolver();
            }

            public LayoutCalculator provideLayoutCalculator() {
                return checked(screenComponent.appComponent.dependencies.getLayoutCalculator());
            }

            public AnalyticsSender provideAnalyticsSender() {
                return checked(screenComponent.appComponent.dependencies.getBillingEventsManager());
            }

            /**
             * Delegates to the screen component, so each call yields a new ContentClickHandler.
             */
            public ContentClickHandler provideItemClickListener() {
                return screenComponent.provideItemClickListener();
            }

            /** The reporter of the player's HLS analytics events, with the device's network info. */
            public app.analytics.hls.HlsAnalyticsReporter provideHlsAnalyticsReporter() {
                // A new reporter on each call; ConnectivityManager comes from the context itself
                // and WifiManager from its application context, the context Android requires for
                // WifiManager so that it cannot hold on to a shorter-lived one.
                Context context = checked(screenComponent.appComponent.dependencies.getContext());
                return new app.analytics.hls.HlsAnalyticsReporter(providesAnalyticEventSender(),
                        new app.analytics.hls.DeviceNetworkInfo(context,
                                (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE),
                                (android.net.wifi.WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE),
                                provideAppSettings(), provideConfigProvider()));
            }

            /** Fills the recommendations shown over the player at the end of a film. */
            public void injectVodRecommendationFragment(com.tordaria.zabava.ui.playback.recommendation.view.VodRecommendationFragment fragment) {
                // The presenter is made here with its no-argument constructor, so each injection
                // gets a fresh one; the remaining fields come from this factory and the screen
                // component.
                fragment.presenter = new com.tordaria.zabava.ui.playback.recommendation.presenter.VodRecommendationPresenter();
                fragment.itemClickListener = provideItemClickListener();
                fragment.cardPresenterSelector = screenComponent.cardPresenterSelector();
                fragment.uiCalculator = provideLayoutCalculator();
                fragment.router = provideRouter();
                fragment.analyticManager = providesAnalyticEventSender();
            }

            /**
             * The player screens' video image preview manager. The preview host is not named anywhere in
             * the app: the previews (ASSET/playlist.json and its images) are asked of the API server's host
             * the discovery gave, only when the "use_video_image_preview_tv" feature is enabled. The
             * playlist is JSON (Gson); an image comes as its raw body (ResponseWrapper).
             */
            public app.video.preview.PreviewPresenter provideVideoPreviewManager() {
                // Read on each call from the stored discovery result, so a later discovery changes
                // the host only for managers built afterwards, not for ones already built.
                String host = provideAppSettings().getDiscoverServices().getApiServerUrl();
                return new app.video.preview.ImageVideoPreviewManager(new retrofit2.Retrofit.Builder()
                        .baseUrl(host.isEmpty() ? "https://127.0.0.1/" : host)
                        .addConverterFactory(new app.video.preview.ResponseWrapperConverterFactory())
                        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build()
                        .create(ru.rt.video.app.video_preview.IPreviewVideoApi.class), checked(screenComponent.appComponent.dependencies.getContext()));
            }

            /** Sends the saved playback positions of the player screens. */
            public app.position.MediaPositionRequester provideMediaPositionRequester() {
                // A new requester on each call, over the checked MediaPositionApi and this
                // factory's schedulers and settings.
                return new app.position.MediaPositionRequester(
                        checked(screenComponent.appComponent.dependencies.getMediaPositionInteractor()),
                        provideRxSchedulers(), provideAppSettings());
            }

            /** Fills the playlist player screen's injected fields. */
            public void inject(com.tordaria.zabava.ui.playback.playlist.view.PlaylistPlayerFragment fragment) {
                // Each call builds new objects for the presenter, click handler, card selector,
                // analytics reporter and preview manager (with its own Retrofit), so injecting one
                // fragment twice replaces all of them.
                fragment.router = provideRouter();
                fragment.configProvider = provideConfigProvider();
                // The presenter takes the content repository, schedulers, a new
                // MediaPositionRequester, the checked ContentApi and the activity's error
                // resolver.
                fragment.presenter = new com.tordaria.zabava.ui.playback.playlist.presenter.PlaylistPlayerPresenter(
                        provideMediaItemInteractor(), provideRxSchedulers(), provideMediaPositionRequester(),
                        checked(screenComponent.appComponent.dependencies.getContentApi()),
                        screenComponent.getErrorMessageResolver());
                fragment.itemViewClickedListener = provideItemClickListener();
                fragment.cardPresenterSelector = screenComponent.cardPresenterSelector();
                fragment.corePreferences = provideAppSettings();
                fragment.featureManager = screenComponent.getFeatureProvider();
                fragment.sqmPlayerAnalyticHelper = provideHlsAnalyticsReporter();
                fragment.videoPreviewManager = provideVideoPreviewManager();
                fragment.analyticManager = providesAnalyticEventSender();
            }

            /**
             * Fills the karaoke player screen's injected fields. Its FeatureCache field is not read
             * by the screen and is left unset.
             */
            public void inject(com.tordaria.zabava.ui.playback.karaoke.view.KaraokePlayerFragment fragment) {
                fragment.router = provideRouter();
                fragment.corePreferences = provideAppSettings();
                fragment.configProvider = provideConfigProvider();
                fragment.analyticManager = providesAnalyticEventSender();
                // KaraokeRepository is built over the remoteApi field of the checked ApiHolder
                // from getOfferInteractor().
                fragment.presenter = new com.tordaria.zabava.ui.playback.karaoke.presenter.KaraokePlayerPresenter(
                        new app.karaoke.KaraokeRepository(checked(screenComponent.appComponent.dependencies.getOfferInteractor()).remoteApi),
                        provideRxSchedulers(), provideAnalyticsSender());
                Context context = checked(screenComponent.appComponent.dependencies.getContext());
                // Built the same way as provideHlsAnalyticsReporter(), but inline, so a change to
                // one of the two does not reach the other.
                fragment.sqmPlayerAnalyticHelper = new app.analytics.hls.HlsAnalyticsReporter(providesAnalyticEventSender(),
                        new app.analytics.hls.DeviceNetworkInfo(context,
                                (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE),
                                (android.net.wifi.WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE),
                                provideAppSettings(), provideConfigProvider()));
            }
        }

        /** The component of the reset-PIN screen (its module only tells the screens apart). */
        public RouterFactory getRouterFactory(AppModule module) {
            // A new RouterFactory on each call, holding this component and the module.
            return new RouterFactory(this, module);
        }

        /** What the reset-PIN screen takes: analytics from the app component, the router from this one. */
        public static final class RouterFactory {
            public final AppComponent appComponent;
            public final ScreenComponent screenComponent;
            public final AppModule module;

            /**
             * appComponent is copied from the screen component, so it is always that component's
             * parent.
             */
            RouterFactory(ScreenComponent screenComponent, AppModule module) {
                this.appComponent = screenComponent.appComponent;
                this.screenComponent = screenComponent;
                this.module = module;
            }
        }
    }

    /** The generated implementation class of the screen component; see {@link ScreenComponent}. */
    public static class ScreenComponentImpl extends ScreenComponent {
        /**
         * Only passes through to ScreenComponent, whose cast of this to ScreenComponentImpl needs
         * this class in the chain.
         */
        ScreenComponentImpl(AppComponent appComponent, ProviderBundle providerBundle) {
            super(appComponent, providerBundle);
        }
    }

    /**
     * The class {@link #screenComponent} instantiates: the activity's component, which callers cast
     * to any of the three names.
     */
    public static final class ActivityComponentImpl extends ScreenComponentImpl {
        /**
         * Adds only the devices subcomponent factories to ScreenComponentImpl.
         */
        ActivityComponentImpl(AppComponent appComponent, ProviderBundle providerBundle) {
            super(appComponent, providerBundle);
        }

        /** The devices screens' subcomponent, under this activity's component. */
        public DevicesComponentImpl plus(AppModule devicesModule) {
            // A new DevicesComponentImpl on each call, keeping this activity component and the
            // given module.
            return new DevicesComponentImpl(this, devicesModule);
        }

        /** Same as {@link #plus(AppModule)}. */
        public DevicesComponentImpl createDevicesComponent(AppModule devicesModule) {
            return plus(devicesModule);
        }

        /**
         * The devices screens' subcomponent: the screens take their bindings from the parent
         * components it names.
         */
        public static final class DevicesComponentImpl {
            public final AppComponent appComponent;
            public final ActivityComponentImpl activityComponent;
            public final AppModule devicesModule;

            /**
             * appComponent is taken from the activity component, so both references lead to the
             * same parent.
             */
            DevicesComponentImpl(ActivityComponentImpl activityComponent, AppModule devicesModule) {
                this.appComponent = activityComponent.appComponent;
                this.activityComponent = activityComponent;
                this.devicesModule = devicesModule;
            }
        }
    }
}
