package app.startup;

import a8.e_2;

import api.interceptor.BaseUrlInterceptor;
import api.interceptor.TimeoutInterceptor;
import api.interceptor.UserAgentInterceptor;
import app.analytics.di.AnalyticsModule;
import app.analytics.spy.SpyAnalyticsSenderImpl;
import app.di3.HttpClientFactory;
import app.di3.PaymentsServerNameProvider;
import app.logging.LoggingInterceptor;
import app.storage.AppSessionStore;
import billing.BillingPrefs;
import dispatch.SpyAnalyticsDispatcher;
import en.b0_2;
import events.AnalyticsSender;
import navigation.AppRouter;
import payment.BillingInteractor;
import prefs.CorePreferences;
import purchase.PurchaseServiceDispatcher;
import repository.AnalyticsRepository;
import schedulers.RxSchedulers;
import tv.AppInfoHelper;
import tv.CacheManager;
import tv.ConfigProvider;
import tv.ResourceResolver;
import util.DimenUtils;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;

import ru.rt.video.app.analytic.api.ISpyApi;
import ru.rt.video.app.api.IRemoteApi;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * One class builds five dependencies; the constructor overload chosen fixes factoryId (0 to 4),
 * and get() dispatches on it.
 */
public final class ServiceFactory implements vl.a_2 {
    // Selects which dependency this factory builds.
    public final int factoryId;
    /**
     * Type depends on factoryId: 1 AnalyticsModule, 2 AppRouter, 3 e_2, 4 HttpClientFactory, 0 the
     * seventh provider. The casts below rely on this pairing; a mismatch throws
     * ClassCastException.
     */
    public final Object module; 
    public final vl.a_2 provider1; 
    public final vl.a_2 provider2; 
    public final vl.a_2 provider3; 
    public final vl.a_2 provider4; 
    public final vl.a_2 provider5; 
    public final vl.a_2 provider6; 

    public ServiceFactory(e_2 module, 
                          vl.a_2 provider1, 
                          vl.a_2 provider2, 
                          vl.a_2 provider3, 
                          vl.a_2 provider4, 
                          vl.a_2 provider5, 
                          vl.a_2 provider6) {
        this.factoryId = 3;
        this.module = module;
        this.provider1 = provider1; 
        this.provider2 = provider2; 
        this.provider3 = provider3; 
        this.provider4 = provider4; 
        this.provider5 = provider5; 
        this.provider6 = provider6; 
    }

    public ServiceFactory(AnalyticsModule module, 
                          vl.a_2 provider1, 
                          vl.a_2 provider2, 
                          vl.a_2 provider3, 
                          vl.a_2 provider4, 
                          vl.a_2 provider5, 
                          vl.a_2 provider6) {
        this.factoryId = 1;
        this.module = module;
        this.provider1 = provider1; 
        this.provider2 = provider2; 
        this.provider3 = provider3; 
        this.provider4 = provider4; 
        this.provider5 = provider5; 
        this.provider6 = provider6; 
    }

    public ServiceFactory(HttpClientFactory module, 
                          vl.a_2 provider1, 
                          vl.a_2 provider2, 
                          vl.a_2 provider3, 
                          vl.a_2 provider4, 
                          vl.a_2 provider5, 
                          vl.a_2 provider6) {
        this.factoryId = 4;
        this.module = module;
        this.provider1 = provider1; 
        this.provider2 = provider2; 
        this.provider3 = provider3; 
        this.provider4 = provider4; 
        this.provider5 = provider5; 
        this.provider6 = provider6; 
    }

    public ServiceFactory(AppRouter module, 
                          vl.a_2 provider1, 
                          vl.a_2 provider2, 
                          vl.a_2 provider3, 
                          vl.a_2 provider4, 
                          vl.a_2 provider5, 
                          vl.a_2 provider6) {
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
     * Id 0 takes no module object; its seventh argument, the GaugeManager provider, is kept in
     * module instead of its own field.
     */
    public ServiceFactory(vl.a_2 provider1, 
                          vl.a_2 provider2, 
                          vl.a_2 provider3, 
                          vl.a_2 provider4, 
                          vl.a_2 provider5, 
                          vl.a_2 provider6, 
                          vl.a_2 gaugeManagerProvider) {
        this.factoryId = 0;
        this.provider1 = provider1; 
        this.provider2 = provider2; 
        this.provider3 = provider3; 
        this.provider4 = provider4; 
        this.provider5 = provider5; 
        this.provider6 = provider6; 
        this.module = gaugeManagerProvider;
    }

    @Override
    public Object get() {
        // Every call queries its providers afresh in provider1 to provider6 order; what each
        // provider must yield differs per id, so constructor argument order has to match the casts
        // of that case.
        switch (this.factoryId) {
            case 0: {
                u8.c_2 app = (u8.c_2) provider1.get();
                z9.b_2<va.j_2> configComponentProvider = (z9.b_2<va.j_2>) provider2.get();
                aa.c_2 installations = (aa.c_2) provider3.get();
                z9.b_2<f3.g_2> transportProvider = (z9.b_2<f3.g_2>) provider4.get();
                RemoteConfigManager remoteConfigManager = (RemoteConfigManager) provider5.get();
                ja.b_2 configResolver = (ja.b_2) provider6.get();
                GaugeManager gaugeManager = (GaugeManager) ((vl.a_2) this.module).get();
                // Unlike the other cases, no argument is checked before construction.
                return new FirebaseInitializer(app, configComponentProvider, installations, transportProvider, remoteConfigManager, configResolver, gaugeManager);
            }
            // Ids 1 and 4 both produce an HTTP client; createHttpClient picks the variant by
            // factoryId. Only id 4 can reach the default, as constructors set nothing above 4.
            case 1: return createHttpClient();
            case 2: {
                AppRouter module = (AppRouter) this.module;
                AnalyticsRepository analyticsRepository = (AnalyticsRepository) provider1.get();
                AppSessionStore analyticsPrefs = (AppSessionStore) provider2.get();
                RxSchedulers rxSchedulers = (RxSchedulers) provider3.get();
                ISpyApi spyApi = (ISpyApi) provider4.get();
                SpyAnalyticsDispatcher spyAnalyticsDispatcher = (SpyAnalyticsDispatcher) provider5.get();
                vk.o_2 spyScheduler = (vk.o_2) this.provider6.get();

                // The AppRouter module is only checked for null; it takes no part in building the
                // sender.
                Objects.requireNonNull(module);
                e_2.k(analyticsRepository, "analyticsRepository");
                e_2.k(analyticsPrefs, "analyticsPrefs");
                e_2.k(rxSchedulers, "rxSchedulers");
                e_2.k(spyApi, "spyApi");
                e_2.k(spyAnalyticsDispatcher, "spyAnalyticsDispatcher");
                e_2.k(spyScheduler, "spyScheduler");
                return new SpyAnalyticsSenderImpl(analyticsRepository, analyticsPrefs, rxSchedulers, spyApi, spyAnalyticsDispatcher, spyScheduler);
            }
            case 3: {
                e_2 module = (e_2) this.module;
                IRemoteApi api = (IRemoteApi) provider1.get();
                BillingPrefs billingPrefs = (BillingPrefs) provider2.get();
                PurchaseServiceDispatcher purchaseServiceDispatcher = (PurchaseServiceDispatcher) provider3.get();
                AnalyticsSender billingEventsManager = (AnalyticsSender) provider4.get();
                AppInfoHelper appInfoHelper = (AppInfoHelper) provider5.get();
                CacheManager cacheManager = (CacheManager) this.provider6.get();

                // As in case 2, the module is only checked for null and is not passed on.
                Objects.requireNonNull(module);
                e_2.k(api, "api");
                e_2.k(billingPrefs, "billingPrefs");
                e_2.k(purchaseServiceDispatcher, "purchaseServiceDispatcher");
                e_2.k(billingEventsManager, "billingEventsManager");
                e_2.k(appInfoHelper, "appInfoHelper");
                e_2.k(cacheManager, "cacheManager");
                return new BillingInteractor(api, billingPrefs, purchaseServiceDispatcher, billingEventsManager, appInfoHelper, cacheManager);
            }
            default: return createHttpClient();
        }
    }

    public b0_2 createHttpClient() {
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
                // The labels name the dependencies by role and differ from some local names, such
                // as prefs.
                e_2.k(prefs, "corePreferences");
                e_2.k(loggerInterceptor, "spyLoggerInterceptor");
                e_2.k(configProvider, "configProvider");
                e_2.k(baseUrlInterceptor, "apiUrlInterceptor");
                e_2.k(timeoutInterceptor, "requestTimeoutInterceptor");
                e_2.k(userAgentInterceptor, "userAgentHeaderInterceptor");
                b0_2.a_2 client = (new b0_2()).b();
                client.b(5L, TimeUnit.SECONDS);
                client.c(15L, TimeUnit.SECONDS);
                // Interceptors are registered in this order: base URL, the DimenUtils one,
                // timeout, user agent, and logging last when enabled.
                client.a(baseUrlInterceptor);
                // The parental-control flag is read once, when the client is built; later changes
                // to the preference do not reach this client.
                client.a(DimenUtils.createInterceptor(prefs.isParentalControlEnabled(), configProvider));
                client.a(timeoutInterceptor);
                client.a(userAgentInterceptor);
                // Logging is attached in debug or staging configurations, or when isLoggedIn2 is
                // true; like the flag above, this is decided only at build time.
                if (configProvider.isDebug() || configProvider.isStaging() || prefs.isLoggedIn2()) {
                    client.a(loggerInterceptor);
                }
                return new b0_2(client);
            }
            default: {
                // Reached for factoryId 4, where provider order differs from id 1: logging
                // interceptor comes first.
                HttpClientFactory module = (HttpClientFactory) this.module;
                LoggingInterceptor loggerInterceptor = (LoggingInterceptor) provider1.get();
                CorePreferences corePreferences = (CorePreferences) provider2.get();
                ConfigProvider configProvider = (ConfigProvider) provider3.get();
                TimeoutInterceptor timeoutInterceptor = (TimeoutInterceptor) provider4.get();
                ResourceResolver resourceResolver = (ResourceResolver) provider5.get();
                UserAgentInterceptor userAgentInterceptor = (UserAgentInterceptor) this.provider6.get();

                Objects.requireNonNull(module);
                e_2.k(loggerInterceptor, "apiLoggerInterceptor");
                e_2.k(corePreferences, "corePreferences");
                e_2.k(configProvider, "configProvider");
                e_2.k(timeoutInterceptor, "requestTimeoutInterceptor");
                e_2.k(resourceResolver, "resourceResolver");
                e_2.k(userAgentInterceptor, "userAgentHeaderInterceptor");
                // Here the base URL interceptor is built fresh around a payments server name
                // provider, not taken from a provider as for id 1; resourceResolver is used only
                // for it.
                return module.createClient(loggerInterceptor, corePreferences, configProvider, timeoutInterceptor, userAgentInterceptor, new BaseUrlInterceptor(new PaymentsServerNameProvider(corePreferences, resourceResolver)));
            }
        }
    }
}
