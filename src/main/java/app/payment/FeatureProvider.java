package app.payment;

import profile.AgeLevelApi;

import app.analytic.AnalyticEventSender;

import apicall.OneShotApiCall;

import app.payment2.BankCardPaymentService;

import core.AppInfoHelper;
import core.CacheManager;
import core.EventsBroadcastManager;
import core.ResourceResolver;

import java.util.Objects;

import modules.AppModule;

import preferences.AppPreferences;

import repository.ProfileRepository;

import profiledi.ProfileModule;

import profileupdate.ProfileUpdateDispatcher;

import push.PushMessageListener;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.payment.api.api.IPaymentsApi;
import ru.rt.video.app.payment.api.api.IRemoteBankApi;

import schedulers.RxSchedulers;

/**
 * One class serves two unrelated graphs. The provider fields are typed and named for payments, but
 * under kind 1 the same slots carry profile dependencies, which get() casts back.
 */
public final class FeatureProvider implements vl.a_2 {
    // 0 builds the payments interactor, 1 the profile repository
    public final int kind;
    public final Object dependency;
    public final vl.a_2<ResourceResolver> resourceResolverProvider;
    public final vl.a_2<IPaymentsApi> paymentsApiProvider;
    public final vl.a_2<IRemoteBankApi> bankApiProvider;
    public final vl.a_2<PushMessageListener> responseNotificationProvider;
    public final vl.a_2<EventsBroadcastManager> eventsBroadcastProvider;
    public final vl.a_2<AppInfoHelper> appInfoProvider;
    public final vl.a_2<OneShotApiCall> oneShotApiCallProvider;

    /**
     * The arguments are positional and must match the casts in get(): IRemoteApi, CacheManager,
     * AppPreferences, AnalyticEventSender, AgeLevelApi, ProfileUpdateDispatcher, RxSchedulers. A
     * wrong order is not caught here. It fails with ClassCastException on the first get().
     */
    public FeatureProvider(ProfileModule profileModule, vl.a_2 provider, vl.a_2 provider2, vl.a_2 provider3, vl.a_2 provider4, vl.a_2 provider5, vl.a_2 provider6, vl.a_2 provider7) {
        this.kind = 1;
        this.dependency = profileModule;
        this.resourceResolverProvider = provider;
        this.paymentsApiProvider = provider2;
        this.bankApiProvider = provider3;
        this.responseNotificationProvider = provider4;
        this.eventsBroadcastProvider = provider5;
        this.appInfoProvider = provider6;
        this.oneShotApiCallProvider = provider7;
    }

    public FeatureProvider(AppModule appModule, vl.a_2 provider, vl.a_2 provider2, vl.a_2 provider3, vl.a_2 provider4, vl.a_2 provider5, vl.a_2 provider6, vl.a_2 provider7) {
        this.kind = 0;
        this.dependency = appModule;
        this.resourceResolverProvider = provider;
        this.paymentsApiProvider = provider2;
        this.bankApiProvider = provider3;
        this.responseNotificationProvider = provider4;
        this.eventsBroadcastProvider = provider5;
        this.appInfoProvider = provider6;
        this.oneShotApiCallProvider = provider7;
    }

    @Override
    public Object get() {
        // Each call constructs a new object. Any reuse comes from the wrapping applied by the
        // caller.
        switch (this.kind) {
            case 0:
            {
                AppModule appModule = (AppModule) this.dependency;
                ResourceResolver resourceResolver = this.resourceResolverProvider.get();
                IPaymentsApi paymentsApi = this.paymentsApiProvider.get();
                IRemoteBankApi bankApi = this.bankApiProvider.get();
                PushMessageListener pushMessageListener = this.responseNotificationProvider.get();
                EventsBroadcastManager eventsBroadcastManager = this.eventsBroadcastProvider.get();
                AppInfoHelper appInfoHelper = this.appInfoProvider.get();
                OneShotApiCall api = this.oneShotApiCallProvider.get();
                // The module is only null-checked; nothing else reads it.
                Objects.requireNonNull(appModule);
                a8.e_2.k(resourceResolver, "resourceResolver");
                a8.e_2.k(paymentsApi, "paymentsApi");
                a8.e_2.k(bankApi, "bankApi");
                a8.e_2.k(pushMessageListener, "responseNotificationManager");
                a8.e_2.k(eventsBroadcastManager, "eventsBroadcastManager");
                a8.e_2.k(appInfoHelper, "appInfoHelper");
                a8.e_2.k(api, "oneShotApiCall");
                // The constructor order differs from the field order. Here appInfoHelper and the
                // one-shot call come before eventsBroadcastManager, which goes last.
                return new BankCardPaymentService(resourceResolver, paymentsApi, bankApi, pushMessageListener, appInfoHelper, api, eventsBroadcastManager);
            }
            default:
            {
                ProfileModule component = (ProfileModule) this.dependency;

                // Slot mapping for this kind: 1 → IRemoteApi, 2 → CacheManager, 3 →
                // AppPreferences, 4 → AnalyticEventSender, 5 → AgeLevelApi, 6 →
                // ProfileUpdateDispatcher, 7 → RxSchedulers.
                IRemoteApi api = (IRemoteApi) this.resourceResolverProvider.get();
                CacheManager cacheManager = (CacheManager) this.paymentsApiProvider.get();
                AppPreferences preferences = (AppPreferences) this.bankApiProvider.get();
                AnalyticEventSender analyticManager = (AnalyticEventSender) this.responseNotificationProvider.get();
                AgeLevelApi ageLimitsInteractor = (AgeLevelApi) this.eventsBroadcastProvider.get();
                ProfileUpdateDispatcher profileUpdateDispatcher = (ProfileUpdateDispatcher) this.appInfoProvider.get();
                RxSchedulers rxSchedulersAbs = (RxSchedulers) this.oneShotApiCallProvider.get();

                Objects.requireNonNull(component);
                a8.e_2.k(api, "api");
                a8.e_2.k(cacheManager, "cacheManager");
                a8.e_2.k(preferences, "preferences");
                a8.e_2.k(analyticManager, "analyticManager");
                a8.e_2.k(ageLimitsInteractor, "ageLimitsInteractor");
                a8.e_2.k(profileUpdateDispatcher, "profileUpdateDispatcher");
                a8.e_2.k(rxSchedulersAbs, "rxSchedulersAbs");
                ProfileRepository profileRepository = new ProfileRepository(api, cacheManager, preferences, analyticManager, ageLimitsInteractor, profileUpdateDispatcher, rxSchedulersAbs);
                return profileRepository;
            }
        }
    }
}
