/*
 * Builds one of five dependencies on demand, chosen by factoryId, which is fixed by whichever
 * constructor was called: a FirebasePerformance instance, a spy analytics sender, a purchase
 * interactor, or one of two OkHttp clients. get() switches on the id and, for the two HTTP cases,
 * hands off to createHttpClient, which switches on the same id again. Each branch reads provider1
 * to provider6 in numeric order, checks the values for null and constructs a fresh object, so
 * nothing is cached between calls. The meaning of each provider slot changes with the id, so
 * callers must wire providers in the order the matching branch reads them.
 */
package app.startup;

import kotlin.jvm.internal.Intrinsics;

import api.interceptor.BaseUrlInterceptor;
import api.interceptor.TimeoutInterceptor;
import api.interceptor.UserAgentInterceptor;
import app.analytics.di.AnalyticsModule;
import app.analytics.spy.SpyAnalyticsSenderImpl;
import app.di3.HttpClientFactory;
import app.di3.PaymentsServerNameProvider;
import app.logging.LoggingInterceptor;
import app.storage.AppSessionStore;
import app.itemlist.ItemsProvider;
import app.analytic.data.AnalyticEventListener;
import okhttp3.OkHttpClient;
import billing.AnalyticsSender;
import routing.AppRouter;
import app.purchase2.PurchaseInteractor;
import app.core.CorePreferences;
import purchase.sync.PurchaseSyncScheduler;
import app.analytic.spy.SpyEventRepository;
import schedulers.RxSchedulers;
import utils.AppInfoHelper;
import app.util4.CacheManager;
import tv.ConfigProvider;
import app.util4.ResourceResolver;
import dimens.DimenUtils;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;

import ru.rt.video.app.analytic.api.ISpyApi;
import ru.rt.video.app.api.IRemoteApi;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ServiceFactory implements javax.inject.Provider {
    // Selects which dependency this factory builds.
    public final int factoryId;
    /**
     * Type depends on factoryId: 1 AnalyticsModule, 2 AppRouter, 3 Intrinsics, 4 HttpClientFactory, 0 the
     * seventh provider. The casts below rely on this pairing; a mismatch throws
     * ClassCastException.
     */
    public final Object module; 
    /**
     * Each branch casts these results to the types it expects. A slot wired to the wrong
     * dependency throws ClassCastException when get() runs, not at construction.
     */
    public final javax.inject.Provider provider1; 
    public final javax.inject.Provider provider2; 
    public final javax.inject.Provider provider3; 
    public final javax.inject.Provider provider4; 
    public final javax.inject.Provider provider5; 
    public final javax.inject.Provider provider6; 

    /**
     * Id 3, the purchase interactor. Providers must yield, in order, the remote API, the items
     * provider, the purchase sync scheduler, the analytics sender, the app info helper and the
     * cache manager.
     */
    public ServiceFactory(Intrinsics module, 
                          javax.inject.Provider provider1, 
                          javax.inject.Provider provider2, 
                          javax.inject.Provider provider3, 
                          javax.inject.Provider provider4, 
                          javax.inject.Provider provider5, 
                          javax.inject.Provider provider6) {
        this.factoryId = 3;
        this.module = module;
        this.provider1 = provider1; 
        this.provider2 = provider2; 
        this.provider3 = provider3; 
        this.provider4 = provider4; 
        this.provider5 = provider5; 
        this.provider6 = provider6; 
    }

    /**
     * Id 1, the analytics HTTP client. Providers supply, in order, the session store, the logging
     * interceptor, the config provider, then the base URL, timeout and user agent interceptors.
     */
    public ServiceFactory(AnalyticsModule module, 
                          javax.inject.Provider provider1, 
                          javax.inject.Provider provider2, 
                          javax.inject.Provider provider3, 
                          javax.inject.Provider provider4, 
                          javax.inject.Provider provider5, 
                          javax.inject.Provider provider6) {
        this.factoryId = 1;
        this.module = module;
        this.provider1 = provider1; 
        this.provider2 = provider2; 
        this.provider3 = provider3; 
        this.provider4 = provider4; 
        this.provider5 = provider5; 
        this.provider6 = provider6; 
    }

    /**
     * Id 4, the client assembled by HttpClientFactory.buildClient. Providers supply the logging
     * interceptor, core preferences, config provider, timeout interceptor, resource resolver and
     * user agent interceptor.
     */
    public ServiceFactory(HttpClientFactory module, 
                          javax.inject.Provider provider1, 
                          javax.inject.Provider provider2, 
                          javax.inject.Provider provider3, 
                          javax.inject.Provider provider4, 
                          javax.inject.Provider provider5, 
                          javax.inject.Provider provider6) {
        this.factoryId = 4;
        this.module = module;
        this.provider1 = provider1; 
        this.provider2 = provider2; 
        this.provider3 = provider3; 
        this.provider4 = provider4; 
        this.provider5 = provider5; 
        this.provider6 = provider6; 
    }

    /**
     * Id 2, the spy analytics sender. Providers supply the event repository, session store, Rx
     * schedulers, spy API, event listener and an Rx Scheduler.
     */
    public ServiceFactory(AppRouter module, 
                          javax.inject.Provider provider1, 
                          javax.inject.Provider provider2, 
                          javax.inject.Provider provider3, 
                          javax.inject.Provider provider4, 
                          javax.inject.Provider provider5, 
                          javax.inject.Provider provider6) {
        this.factoryId = 2;
        this.module = module;
        this.provider1 = provider1; 
        this.provider2 = provider2; 
        this.provider3 = provider3; 
        this.provider4 = provider4; 
        this.provider5 = provider5; 
        this.provider6 = provider6; 
    }

    /**
     * Id 0 has no module object: the seventh provider is kept in module and later read as the
     * GaugeManager source, while the first six feed FirebasePerformance.
     */
    public ServiceFactory(javax.inject.Provider provider1, 
                          javax.inject.Provider provider2, 
                          javax.inject.Provider provider3, 
                          javax.inject.Provider provider4, 
                          javax.inject.Provider provider5, 
                          javax.inject.Provider provider6, 
                          javax.inject.Provider gaugeManagerProvider) {
        this.factoryId = 0;
        this.provider1 = provider1; 
        this.provider2 = provider2; 
        this.provider3 = provider3; 
        this.provider4 = provider4; 
        this.provider5 = provider5; 
        this.provider6 = provider6; 
        this.module = gaugeManagerProvider;
    }

    /**
     * Ids 1 and 4 both reach createHttpClient, id 1 through its own case and id 4 through default.
     * That method's own switch then decides which client is built.
     */
    @Override
    public Object get() {
        switch (this.factoryId) {
            case 0: {
                // All providers are read before anything is checked, so every dependency gets
                // created even when a later null check fails the call.
                com.google.firebase.FirebaseApp app = (com.google.firebase.FirebaseApp) provider1.get();
                com.google.firebase.inject.Provider<com.google.firebase.remoteconfig.RemoteConfigComponent> configComponentProvider = (com.google.firebase.inject.Provider<com.google.firebase.remoteconfig.RemoteConfigComponent>) provider2.get();
                com.google.firebase.installations.FirebaseInstallationsApi installations = (com.google.firebase.installations.FirebaseInstallationsApi) provider3.get();
                com.google.firebase.inject.Provider<com.google.android.datatransport.TransportFactory> transportProvider = (com.google.firebase.inject.Provider<com.google.android.datatransport.TransportFactory>) provider4.get();
                RemoteConfigManager remoteConfigManager = (RemoteConfigManager) provider5.get();
                com.google.firebase.perf.config.ConfigResolver configResolver = (com.google.firebase.perf.config.ConfigResolver) provider6.get();
                // Only for id 0 does module hold a provider, so it is cast back to Provider and
                // asked for the GaugeManager.
                GaugeManager gaugeManager = (GaugeManager) ((javax.inject.Provider) this.module).get();
                return new com.google.firebase.perf.FirebasePerformance(app, configComponentProvider, installations, transportProvider, remoteConfigManager, configResolver, gaugeManager);
            }
            case 1: return createHttpClient();
            case 2: {
                AppRouter module = (AppRouter) this.module;
                SpyEventRepository analyticsRepository = (SpyEventRepository) provider1.get();
                AppSessionStore analyticsPrefs = (AppSessionStore) provider2.get();
                RxSchedulers rxSchedulers = (RxSchedulers) provider3.get();
                ISpyApi spyApi = (ISpyApi) provider4.get();
                AnalyticEventListener spyAnalyticsDispatcher = (AnalyticEventListener) provider5.get();
                io.reactivex.Scheduler spyScheduler = (io.reactivex.Scheduler) this.provider6.get();

                // The module is only null-checked, never used: the sender is built from the six
                // provider values alone.
                Objects.requireNonNull(module);
                // Each check fails fast, using the quoted text as the parameter label, before the
                // constructor can receive a null.
                Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepository");
                Intrinsics.checkNotNullParameter(analyticsPrefs, "analyticsPrefs");
                Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulers");
                Intrinsics.checkNotNullParameter(spyApi, "spyApi");
                Intrinsics.checkNotNullParameter(spyAnalyticsDispatcher, "spyAnalyticsDispatcher");
                Intrinsics.checkNotNullParameter(spyScheduler, "spyScheduler");
                return new SpyAnalyticsSenderImpl(analyticsRepository, analyticsPrefs, rxSchedulers, spyApi, spyAnalyticsDispatcher, spyScheduler);
            }
            case 3: {
                Intrinsics module = (Intrinsics) this.module;
                IRemoteApi api = (IRemoteApi) provider1.get();
                ItemsProvider billingPrefs = (ItemsProvider) provider2.get();
                PurchaseSyncScheduler purchaseServiceDispatcher = (PurchaseSyncScheduler) provider3.get();
                AnalyticsSender billingEventsManager = (AnalyticsSender) provider4.get();
                AppInfoHelper appInfoHelper = (AppInfoHelper) provider5.get();
                CacheManager cacheManager = (CacheManager) this.provider6.get();

                // As in case 2, the module is only null-checked, and the interactor receives the
                // six values in the order they were read.
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(api, "api");
                Intrinsics.checkNotNullParameter(billingPrefs, "billingPrefs");
                Intrinsics.checkNotNullParameter(purchaseServiceDispatcher, "purchaseServiceDispatcher");
                Intrinsics.checkNotNullParameter(billingEventsManager, "billingEventsManager");
                Intrinsics.checkNotNullParameter(appInfoHelper, "appInfoHelper");
                Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
                return new PurchaseInteractor(api, billingPrefs, purchaseServiceDispatcher, billingEventsManager, appInfoHelper, cacheManager);
            }
            // The constructors shown set only ids 0 to 4, so id 4 is the one that arrives here.
            // createHttpClient's default branch then expects module to be an HttpClientFactory.
            default: return createHttpClient();
        }
    }

    /**
     * The method is public, but it reads module and the providers according to factoryId. It fits
     * only instances built with id 1 or 4, since every other id takes the default branch and casts
     * module to HttpClientFactory.
     */
    public OkHttpClient createHttpClient() {
        switch (this.factoryId) {
            case 1: {
                AnalyticsModule module = (AnalyticsModule) this.module;
                AppSessionStore prefs = (AppSessionStore) provider1.get();
                LoggingInterceptor loggerInterceptor = (LoggingInterceptor) provider2.get();
                ConfigProvider configProvider = (ConfigProvider) provider3.get();
                BaseUrlInterceptor baseUrlInterceptor = (BaseUrlInterceptor) provider4.get();
                TimeoutInterceptor timeoutInterceptor = (TimeoutInterceptor) provider5.get();
                UserAgentInterceptor userAgentInterceptor = (UserAgentInterceptor) this.provider6.get();

                Objects.requireNonNull(module);
                // The quoted labels are what a failure reports, and they differ from the local
                // names; for example, prefs is reported as corePreferences.
                Intrinsics.checkNotNullParameter(prefs, "corePreferences");
                Intrinsics.checkNotNullParameter(loggerInterceptor, "spyLoggerInterceptor");
                Intrinsics.checkNotNullParameter(configProvider, "configProvider");
                Intrinsics.checkNotNullParameter(baseUrlInterceptor, "apiUrlInterceptor");
                Intrinsics.checkNotNullParameter(timeoutInterceptor, "requestTimeoutInterceptor");
                Intrinsics.checkNotNullParameter(userAgentInterceptor, "userAgentHeaderInterceptor");
                // Starting from a default client's builder means any setting not changed below
                // keeps OkHttp's default value.
                OkHttpClient.Builder client = (new OkHttpClient()).newBuilder();
                client.connectTimeout(5L, TimeUnit.SECONDS);
                client.readTimeout(15L, TimeUnit.SECONDS);
                // OkHttp runs application interceptors in the order they are added. A request
                // therefore passes the base URL, DimenUtils, timeout and user agent interceptors
                // before the optional logger, which sees it as the others left it.
                client.addInterceptor(baseUrlInterceptor);
                // The parental control flag is read once and passed as a plain boolean. The
                // interceptor keeps the value from build time, so a later change to the preference
                // needs a new client.
                client.addInterceptor(DimenUtils.createInterceptor(prefs.isParentalControlEnabled(), configProvider));
                client.addInterceptor(timeoutInterceptor);
                client.addInterceptor(userAgentInterceptor);
                // Logging is attached in debug or staging configurations, or when isTestUser is
                // true; like the flag above, this is decided only at build time.
                if (configProvider.isDebug() || configProvider.isStaging() || prefs.isTestUser()) {
                    client.addInterceptor(loggerInterceptor);
                }
                // Each call returns a new client instance built from this builder.
                return new OkHttpClient(client);
            }
            default: {
                // This branch actually uses its module object, unlike the other branches, which
                // only null-check theirs.
                HttpClientFactory module = (HttpClientFactory) this.module;
                LoggingInterceptor loggerInterceptor = (LoggingInterceptor) provider1.get();
                CorePreferences corePreferences = (CorePreferences) provider2.get();
                ConfigProvider configProvider = (ConfigProvider) provider3.get();
                TimeoutInterceptor timeoutInterceptor = (TimeoutInterceptor) provider4.get();
                ResourceResolver resourceResolver = (ResourceResolver) provider5.get();
                UserAgentInterceptor userAgentInterceptor = (UserAgentInterceptor) this.provider6.get();

                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(loggerInterceptor, "apiLoggerInterceptor");
                Intrinsics.checkNotNullParameter(corePreferences, "corePreferences");
                Intrinsics.checkNotNullParameter(configProvider, "configProvider");
                Intrinsics.checkNotNullParameter(timeoutInterceptor, "requestTimeoutInterceptor");
                Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
                Intrinsics.checkNotNullParameter(userAgentInterceptor, "userAgentHeaderInterceptor");
                // The BaseUrlInterceptor is not taken from a provider; a new one is made on each
                // call, with its server name coming from a PaymentsServerNameProvider over
                // corePreferences and resourceResolver. buildClient decides the rest of the setup.
                return module.buildClient(loggerInterceptor, corePreferences, configProvider, timeoutInterceptor, userAgentInterceptor, new BaseUrlInterceptor(new PaymentsServerNameProvider(corePreferences, resourceResolver)));
            }
        }
    }
}
