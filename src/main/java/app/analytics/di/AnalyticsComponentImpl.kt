/*
 * Assembles the analytics object graph by hand: init fills javax.inject.Provider fields in
 * dependency order, taking base objects from an AppComponentProvider and building the rest through
 * factory classes. Most built bindings are wrapped with DoubleCheck.provider, so each resolves to
 * one instance for the life of this component. The nested provider classes instead read the app
 * component again on every get(). Data flows from Gson, the session store and interceptors into an
 * OkHttpClient and ISpyApi, then into the spy sender, the event mappers and the
 * AnalyticEventSender that the observer and trackers share.
 */
package app.analytics.di

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.di10.ProviderFactory
import app.spylog.SpyLogBuffer
import app.storage.AppSessionStore
import java.util.Objects
import app.logging.LoggingInterceptor
import app.di4.ViewModelProvider
import app.analytics2.EventMapper
import io.reactivex.Scheduler
import api.interceptor.BaseUrlInterceptor
import api.interceptor.TimeoutInterceptor
import api.interceptor.UserAgentInterceptor
import app.startup.ServiceFactory
import app.di.providers.PresenterApiProvider
import app.analytic.spy.SpyEventRepository
import routing.AppRouter
import ru.rt.video.app.analytic.AppLifecycleObserver
import ru.rt.video.app.analytic.api.ISpyApi
import ru.rt.video.app.analytic.events.AnalyticEventHelper
import ru.rt.video.app.analytic.service.SpyEventsSendService
import schedulers.RxSchedulers
import app.analytic.AnalyticEventSender
import app.analytic.SimpleAnalyticEventSender
import app.di.providers.ServiceProvider
import app.session2.SessionStore
import app.analytics.spy.SpyAnalyticsSender
import app.analytics.hls.DeviceNetworkInfo
import app.analytics.hls.HlsAnalyticsReporter
import sysinfo.IpApiInteractor
import systeminfo.SystemInfoLoader
import app.analytic.data.AnalyticEventListener
import app.analytic.data.TvWatchingTracker
import app.analytic.data.VodWatchTracker
import app.util4.MemoryManager
import app.util4.ResourceResolver
import app.util4.SignatureCheck

/**
 * Construction only wires providers. No binding object exists until something calls get(); a
 * DoubleCheck-wrapped one is created on its first get() and reused after that.
 */
class AnalyticsComponentImpl(
    appRouter: AppRouter,
    analyticsModule: AnalyticsModule,
    appComponent: AppComponentProvider
) : SpyEventsSendServiceInjector {

    /**
     * Passed as the first argument to the factories that are not built from analyticsModule.
     */
    val appModule = appRouter
    /**
     * Source of every unscoped binding: the nested provider classes and the public methods below
     * read from it and reject a null result with a NullPointerException.
     */
    val createNetworkHelper = appComponent

    /**
     * Each field is assigned once in init. Here getAnalyticManager holds the Gson provider, which
     * SpyServicesFactory needs for ISpyApi.
     */
    var getAnalyticManager: javax.inject.Provider<com.google.gson.Gson>
    /**
     * AppSessionStore from appComponent.getAnalyticManager(). It feeds the logging interceptor,
     * the HTTP client, the event helper, the spy sender, the AnalyticEventSender and the lifecycle
     * observer.
     */
    var analyticsPrefsProvider: javax.inject.Provider<AppSessionStore>
    var preferencesProvider: javax.inject.Provider<MemoryManager>
    var getReportHelper: javax.inject.Provider<SpyLogBuffer>
    var createSqmAnalyticHelper: javax.inject.Provider<LoggingInterceptor>
    var configProvider: javax.inject.Provider<tv.ConfigProvider>
    var appRouterProvider: javax.inject.Provider<SessionStore>
    var spyHelperProvider: javax.inject.Provider<BaseUrlInterceptor>
    var spyEventsProvider: javax.inject.Provider<TimeoutInterceptor>
    var requestInterceptorProvider: javax.inject.Provider<UserAgentInterceptor>
    /**
     * Cached OkHttpClient, so the single ISpyApi is built on one client that carries the logging,
     * base-URL, timeout and user-agent interceptors.
     */
    var analyticHelperProvider: javax.inject.Provider<okhttp3.OkHttpClient>
    var spyApi: javax.inject.Provider<ISpyApi>
    var spyPrefsProvider: javax.inject.Provider<IpApiInteractor>
    var resourcesProvider: javax.inject.Provider<SystemInfoLoader>
    var connectivityManager: javax.inject.Provider<ConnectivityManager>
    var settingsProvider: javax.inject.Provider<SignatureCheck>
    var apiProvider: javax.inject.Provider<ResourceResolver>
    var rxSchedulersProvider: javax.inject.Provider<RxSchedulers>
    var analyticEventHelper: javax.inject.Provider<AnalyticEventHelper>
    var context: javax.inject.Provider<Context>
    var eventSenderProvider: javax.inject.Provider<EventMapper>
    var analyticsBusProvider: javax.inject.Provider<SimpleAnalyticEventSender>
    var analyticsPrefsSource: javax.inject.Provider<SpyEventRepository>
    var eventHelperProvider: javax.inject.Provider<AnalyticEventListener>
    /**
     * Scheduler built by MediaBlockGsonFactory from the AppRouter alone. SpyAnalyticsSender and
     * the service's spyScheduler field both draw from this cached provider, so they get the same
     * object.
     */
    var cacheProvider: javax.inject.Provider<Scheduler>
    var spyEventsSendProvider: javax.inject.Provider<SpyAnalyticsSender>
    var analyticsLifecycleProvider: javax.inject.Provider<EventMapper>
    /**
     * Central AnalyticEventSender: the lifecycle observer, the TV tracker, VodWatchTracker and
     * HlsAnalyticsReporter all receive this one cached instance.
     */
    var analyticManager: javax.inject.Provider<AnalyticEventSender>
    var appLifecycleObserver: javax.inject.Provider<AppLifecycleObserver>
    var reportHelperProvider: javax.inject.Provider<TvWatchingTracker>

    init {
        // Order matters because each Provider is handed to its factories at construction, and
        // Kotlin rejects reading a var before it is assigned. Every field must therefore be set
        // before the first factory that takes it.
        getAnalyticManager = StorageProvider(createNetworkHelper)
        analyticsPrefsProvider = AnalyticsPrefsProvider(createNetworkHelper)
        preferencesProvider = PreferencesProvider(createNetworkHelper)

        // Scoped bindings are wrapped in a caching provider unless they already are one.
        val spyLogBufferFactory: javax.inject.Provider<SpyLogBuffer> = SharedPreferencesFactory(appModule, preferencesProvider, 1) as javax.inject.Provider<SpyLogBuffer>
        val marker = null
        // The first get() builds the SpyLogBuffer from the AppRouter and MemoryManager;
        // getMemoryCache() and the logging interceptor below then share that instance.
        getReportHelper = dagger.internal.DoubleCheck.provider(spyLogBufferFactory)

        // This is the same factory class as spyApi below, told apart by 0 versus 1. It takes the
        // wrapped SpyLogBuffer provider, not the raw factory.
        val loggingFactory: javax.inject.Provider<LoggingInterceptor> =
            SpyServicesFactory(analyticsModule, analyticsPrefsProvider, getReportHelper, 0) as javax.inject.Provider<LoggingInterceptor>
        createSqmAnalyticHelper = dagger.internal.DoubleCheck.provider(loggingFactory)

        configProvider = ConfigProvider(createNetworkHelper)
        appRouterProvider = AppRouterProvider(createNetworkHelper)

        // The base-URL and timeout interceptors both read the SessionStore that AppRouterProvider
        // fetches through getCorePreferences().
        val baseUrlFactory: javax.inject.Provider<BaseUrlInterceptor> = ServiceProvider(analyticsModule, appRouterProvider) as javax.inject.Provider<BaseUrlInterceptor>
        spyHelperProvider = dagger.internal.DoubleCheck.provider(baseUrlFactory)

        val spyEventsFactory: javax.inject.Provider<TimeoutInterceptor> = ProviderFactory(analyticsModule, appRouterProvider) as javax.inject.Provider<TimeoutInterceptor>
        spyEventsProvider = dagger.internal.DoubleCheck.provider(spyEventsFactory)

        requestInterceptorProvider = RequestInterceptorProvider(createNetworkHelper)

        // ServiceFactory is reused below for SpyAnalyticsSender with another argument list. Here
        // it takes the session store, the cached logging, base-URL and timeout interceptors, the
        // config, and the unscoped user-agent interceptor.
        val clientFactory: javax.inject.Provider<okhttp3.OkHttpClient> = ServiceFactory(
            analyticsModule,
            analyticsPrefsProvider,
            createSqmAnalyticHelper,
            configProvider,
            spyHelperProvider,
            spyEventsProvider,
            requestInterceptorProvider
        ) as javax.inject.Provider<okhttp3.OkHttpClient>
        analyticHelperProvider = dagger.internal.DoubleCheck.provider(clientFactory)

        val spyApiFactory: javax.inject.Provider<ISpyApi> =
            SpyServicesFactory(analyticsModule, getAnalyticManager, analyticHelperProvider, 1) as javax.inject.Provider<ISpyApi>
        spyApi = dagger.internal.DoubleCheck.provider(spyApiFactory)

        // These six providers are unscoped, so each get() asks the app component again. They feed
        // AnalyticEventHelperFactory, and rxSchedulersProvider also feeds later bindings.
        spyPrefsProvider = SpyPrefsProvider(createNetworkHelper)
        resourcesProvider = ResourcesProvider(createNetworkHelper)
        connectivityManager = ConnectivityManagerProvider(createNetworkHelper)
        settingsProvider = SettingsProvider(createNetworkHelper)
        apiProvider = ApiProvider(createNetworkHelper)
        rxSchedulersProvider = RxSchedulersProvider(createNetworkHelper)

        // AnalyticEventHelper is built from IP lookup, system info, session, connectivity,
        // signature check, config, resources and schedulers. It is cached and shared by
        // SimpleAnalyticEventSender and AnalyticEventSender.
        val eventHelperFactory: javax.inject.Provider<AnalyticEventHelper> = AnalyticEventHelperFactory(
            appModule,
            spyPrefsProvider,
            resourcesProvider,
            analyticsPrefsProvider,
            connectivityManager,
            settingsProvider,
            configProvider,
            apiProvider,
            rxSchedulersProvider
        ) as javax.inject.Provider<AnalyticEventHelper>
        analyticEventHelper = dagger.internal.DoubleCheck.provider(eventHelperFactory)

        context = ContextProvider(createNetworkHelper)

        // This is one of two EventMapper providers. This one feeds PresenterApiProvider, while the
        // one built from spyEventsSendProvider feeds ViewModelProvider, so keep them apart.
        val eventMapperFactory: javax.inject.Provider<EventMapper> = AnalyticLifecycleFactory(appModule, context, configProvider, 2) as javax.inject.Provider<EventMapper>
        eventSenderProvider = dagger.internal.DoubleCheck.provider(eventMapperFactory)

        val simpleSenderFactory: javax.inject.Provider<SimpleAnalyticEventSender> =
            PresenterApiProvider(appModule, analyticEventHelper, rxSchedulersProvider, eventSenderProvider) as javax.inject.Provider<SimpleAnalyticEventSender>
        analyticsBusProvider =
            dagger.internal.DoubleCheck.provider(simpleSenderFactory)

        // Called with Context and 0 this yields the SpyEventRepository, whereas MemoryManager and
        // 1 produced the SpyLogBuffer above.
        val repositoryFactory: javax.inject.Provider<SpyEventRepository> = SharedPreferencesFactory(appModule, context, 0) as javax.inject.Provider<SpyEventRepository>
        analyticsPrefsSource = dagger.internal.DoubleCheck.provider(repositoryFactory)

        // Called here with three arguments ending in null, unlike the two-argument ProviderFactory
        // call that built the timeout interceptor.
        val listenerFactory: javax.inject.Provider<AnalyticEventListener> = ProviderFactory(appModule, context, null) as javax.inject.Provider<AnalyticEventListener>
        eventHelperProvider = dagger.internal.DoubleCheck.provider(listenerFactory)

        val mediaBlockFactory: javax.inject.Provider<Scheduler> = MediaBlockGsonFactory(appModule) as javax.inject.Provider<Scheduler>
        cacheProvider = dagger.internal.DoubleCheck.provider(mediaBlockFactory)

        // SpyAnalyticsSender needs the repository, session store, schedulers, ISpyApi, listener
        // and Scheduler, so it must follow all of them. inject() and the spy-backed EventMapper
        // both use this cached instance.
        val spySenderFactory: javax.inject.Provider<SpyAnalyticsSender> = ServiceFactory(
            appModule,
            analyticsPrefsSource,
            analyticsPrefsProvider,
            rxSchedulersProvider,
            spyApi,
            eventHelperProvider,
            cacheProvider
        ) as javax.inject.Provider<SpyAnalyticsSender>
        spyEventsSendProvider = dagger.internal.DoubleCheck.provider(spySenderFactory)

        val lifecycleMapperFactory: javax.inject.Provider<EventMapper> =
            AnalyticLifecycleFactory(appModule, spyEventsSendProvider, configProvider, 0) as javax.inject.Provider<EventMapper>
        analyticsLifecycleProvider =
            dagger.internal.DoubleCheck.provider(lifecycleMapperFactory)

        // Needs the spy-backed EventMapper, the event helper, the session store and schedulers, so
        // it can only be built once the spy sender chain exists.
        val senderFactory: javax.inject.Provider<AnalyticEventSender> = ViewModelProvider(
            appModule,
            analyticsLifecycleProvider,
            analyticEventHelper,
            analyticsPrefsProvider,
            rxSchedulersProvider
        ) as javax.inject.Provider<AnalyticEventSender>
        analyticManager = dagger.internal.DoubleCheck.provider(senderFactory)

        // The observer and the tracker both take analyticManager, so they must come after it.
        val observerFactory: javax.inject.Provider<AppLifecycleObserver> =
            AnalyticLifecycleFactory(appModule, analyticManager, analyticsPrefsProvider, 1) as javax.inject.Provider<AppLifecycleObserver>
        appLifecycleObserver = dagger.internal.DoubleCheck.provider(observerFactory)

        val trackerFactory: javax.inject.Provider<TvWatchingTracker> =
            AnalyticLifecycleFactory(appModule, analyticManager, rxSchedulersProvider, 3) as javax.inject.Provider<TvWatchingTracker>
        reportHelperProvider = dagger.internal.DoubleCheck.provider(trackerFactory)
    }

    /**
     * spyScheduler is filled from cacheProvider, the Scheduler binding; the field names do
     * not match, and the types decide what goes where.
     */
    override fun inject(service: SpyEventsSendService) {
        // Each get() returns the component-wide cached instance, so every injected service shares
        // one repository, one sender and one scheduler.
        service.spyAnalyticsRepository = analyticsPrefsSource.get()
        service.spyAnalyticsInteractor = spyEventsSendProvider.get()
        service.spyScheduler = cacheProvider.get()
    }

    /**
     * Not cached: each call builds a new VodWatchTracker around the shared AnalyticEventSender. It
     * reads RxSchedulers straight from the app component rather than through rxSchedulersProvider.
     */
    override fun getLifecycleInteractor(): VodWatchTracker =
        VodWatchTracker(
            analyticManager.get(),
            Objects.requireNonNull(
                createNetworkHelper.getRxSchedulers(),
                "Cannot return null from a non-@Nullable component method"
            )
        )

    /**
     * Not cached: each call re-reads four app-component bindings, throws NullPointerException if
     * any is null, and builds a fresh DeviceNetworkInfo.
     */
    override fun getSpyAnalyticsManager(): DeviceNetworkInfo {
        val connectivityManager = Objects.requireNonNull(
            createNetworkHelper.getConnectivityManager(),
            "Cannot return null from a non-@Nullable component method"
        )
        val context = Objects.requireNonNull(
            createNetworkHelper.getContext(),
            "Cannot return null from a non-@Nullable component method"
        )
        val analyticManager = Objects.requireNonNull(
            createNetworkHelper.getAnalyticManager(),
            "Cannot return null from a non-@Nullable component method"
        )
        val configProvider = Objects.requireNonNull(
            createNetworkHelper.getConfigProvider(),
            "Cannot return null from a non-@Nullable component method"
        )
        // The WifiManager is looked up through the "wifi" system service name on the context just
        // obtained.
        val wifiManager = context.getSystemService("wifi") as WifiManager
        return DeviceNetworkInfo(context, connectivityManager, wifiManager, analyticManager, configProvider)
    }

    /**
     * This accessor and those below that read a DoubleCheck provider return the same object on
     * every call.
     */
    override fun getAnalyticManager(): AnalyticEventSender = analyticManager.get()

    override fun getAnalyticDispatcher(): SimpleAnalyticEventSender = analyticsBusProvider.get()

    /**
     * Returns the cached TvWatchingTracker, built from analyticManager and RxSchedulers under
     * index 3.
     */
    override fun getRxSchedulersAccess(): TvWatchingTracker = reportHelperProvider.get()

    /**
     * Each call creates a new HlsAnalyticsReporter and, through getSpyAnalyticsManager(), a new
     * DeviceNetworkInfo; only the AnalyticEventSender is shared.
     */
    override fun getEventBuffer(): HlsAnalyticsReporter = HlsAnalyticsReporter(
        analyticManager.get(),
        getSpyAnalyticsManager()
    )

    override fun getMemoryCache(): SpyLogBuffer = getReportHelper.get()

    override fun getLifecycleObserver(): AppLifecycleObserver = appLifecycleObserver.get()

    /**
     * The nested providers are unscoped. Every get() calls the app-component accessor again and
     * throws NullPointerException with the given message on null, so nothing is cached here.
     */
    class ContextProvider(val appComponent: AppComponentProvider) : javax.inject.Provider<Context> {
        override fun get(): Context = Objects.requireNonNull(
            appComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"
        )
    }

    class StorageProvider(val appComponent: AppComponentProvider) : javax.inject.Provider<com.google.gson.Gson> {
        override fun get(): com.google.gson.Gson = Objects.requireNonNull(
            appComponent.getGson(),
            "Cannot return null from a non-@Nullable component method"
        )
    }

    class PreferencesProvider(val appComponent: AppComponentProvider) : javax.inject.Provider<MemoryManager> {
        override fun get(): MemoryManager = Objects.requireNonNull(
            appComponent.getMemoryManager(),
            "Cannot return null from a non-@Nullable component method"
        )
    }

    /**
     * This is backed by getAppSignatureInspector(), returned as SignatureCheck; the accessor call, not
     * the class name, decides the source.
     */
    class SettingsProvider(val appComponent: AppComponentProvider) : javax.inject.Provider<SignatureCheck> {
        override fun get(): SignatureCheck = Objects.requireNonNull(
            appComponent.getAppSignatureInspector(),
            "Cannot return null from a non-@Nullable component method"
        )
    }

    class ResourcesProvider(val appComponent: AppComponentProvider) : javax.inject.Provider<SystemInfoLoader> {
        override fun get(): SystemInfoLoader = Objects.requireNonNull(
            appComponent.getSystemInfoLoader(),
            "Cannot return null from a non-@Nullable component method"
        )
    }

    class ApiProvider(val appComponent: AppComponentProvider) : javax.inject.Provider<ResourceResolver> {
        override fun get(): ResourceResolver = Objects.requireNonNull(
            appComponent.getResourceResolver(),
            "Cannot return null from a non-@Nullable component method"
        )
    }

    class ConfigProvider(val appComponent: AppComponentProvider) : javax.inject.Provider<tv.ConfigProvider> {
        override fun get(): tv.ConfigProvider = Objects.requireNonNull(
            appComponent.getConfigProvider(),
            "Cannot return null from a non-@Nullable component method"
        )
    }

    /**
     * Supplies the SessionStore from getCorePreferences(); both the base-URL and timeout
     * interceptor factories take it.
     */
    class AppRouterProvider(val appComponent: AppComponentProvider) : javax.inject.Provider<SessionStore> {
        override fun get(): SessionStore = Objects.requireNonNull(
            appComponent.getCorePreferences(),
            "Cannot return null from a non-@Nullable component method"
        )
    }

    class ConnectivityManagerProvider(val appComponent: AppComponentProvider) : javax.inject.Provider<ConnectivityManager> {
        override fun get(): ConnectivityManager = Objects.requireNonNull(
            appComponent.getConnectivityManager(),
            "Cannot return null from a non-@Nullable component method"
        )
    }

    class RxSchedulersProvider(val appComponent: AppComponentProvider) : javax.inject.Provider<RxSchedulers> {
        override fun get(): RxSchedulers = Objects.requireNonNull(
            appComponent.getRxSchedulers(),
            "Cannot return null from a non-@Nullable component method"
        )
    }

    class SpyPrefsProvider(val appComponent: AppComponentProvider) : javax.inject.Provider<IpApiInteractor> {
        override fun get(): IpApiInteractor = Objects.requireNonNull(
            appComponent.getIpApiInteractor(),
            "Cannot return null from a non-@Nullable component method"
        )
    }

    /**
     * Backed by the app component's getAnalyticManager(), returned as AppSessionStore. The
     * getSpyAnalyticsManager() method reads the same accessor directly.
     */
    class AnalyticsPrefsProvider(val appComponent: AppComponentProvider) : javax.inject.Provider<AppSessionStore> {
        override fun get(): AppSessionStore = Objects.requireNonNull(
            appComponent.getAnalyticManager(),
            "Cannot return null from a non-@Nullable component method"
        )
    }

    /**
     * UserAgentInterceptor comes from getApiConfig() and goes into the client factory without a
     * DoubleCheck wrapper.
     */
    class RequestInterceptorProvider(val appComponent: AppComponentProvider) : javax.inject.Provider<UserAgentInterceptor> {
        override fun get(): UserAgentInterceptor = Objects.requireNonNull(
            appComponent.getApiConfig(),
            "Cannot return null from a non-@Nullable component method"
        )
    }
}
