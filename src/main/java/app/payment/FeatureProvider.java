/*
 * Acts as a multi-purpose provider. Its kind, fixed by which constructor overload is chosen,
 * decides what get() builds. The seven provider slots are typed for the payment case: kind 0 reads
 * them as named and builds a BankCardPaymentService, while kind 1 casts the same slots to profile
 * dependencies and builds a ProfileRepository. Each get() fetches every slot anew and returns a
 * new object. Sharing depends on the caller wrapping this provider, as BankCardComponent does with
 * DoubleCheck.
 */
package app.payment;

import profile.AgeLevelApi;

import app.analytic.AnalyticEventSender;

import apicall.OneShotApiCall;

import app.payment2.BankCardPaymentService;

import tv.AppInfoHelper;
import app.util4.CacheManager;
import app.util4.EventsBroadcastManager;
import app.util4.ResourceResolver;

import java.util.Objects;

import modules.AppModule;

import session.SessionStore;

import repository.ProfileRepository;

import app.refill.ProfileModule;

import listener.ProfileRefreshListener;

import push.PushMessageListener;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.payment.api.api.IPaymentsApi;
import ru.rt.video.app.payment.api.api.IRemoteBankApi;

import schedulers.RxSchedulers;

public final class FeatureProvider implements javax.inject.Provider {
    // 0 builds the payments interactor, 1 the profile repository
    public final int kind;
    /**
     * An AppModule for kind 0, or a ProfileModule or app component for kind 1. Only case 0 casts
     * it to AppModule.
     */
    public final Object dependency;
    /**
     * Slot names and types fit kind 0 only; under kind 1 each slot carries the different type that
     * get() casts it to.
     */
    public final javax.inject.Provider<ResourceResolver> resourceResolverProvider;
    public final javax.inject.Provider<IPaymentsApi> paymentsApiProvider;
    public final javax.inject.Provider<IRemoteBankApi> bankApiProvider;
    public final javax.inject.Provider<PushMessageListener> responseNotificationProvider;
    public final javax.inject.Provider<EventsBroadcastManager> eventsBroadcastProvider;
    public final javax.inject.Provider<AppInfoHelper> appInfoProvider;
    public final javax.inject.Provider<OneShotApiCall> oneShotApiCallProvider;

    /**
     * The arguments are positional and must match the casts in get(): IRemoteApi, CacheManager,
     * SessionStore, AnalyticEventSender, AgeLevelApi, ProfileRefreshListener, RxSchedulers. A
     * wrong order is not caught here. It fails with ClassCastException on the first get().
     */
    public FeatureProvider(ProfileModule profileModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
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

    /** The profile repository of the API component, whose module is its app component (kind 1). */
    public FeatureProvider(app.components.AppComponent module, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        this.kind = 1;
        this.dependency = module;
        this.resourceResolverProvider = provider;
        this.paymentsApiProvider = provider2;
        this.bankApiProvider = provider3;
        this.responseNotificationProvider = provider4;
        this.eventsBroadcastProvider = provider5;
        this.appInfoProvider = provider6;
        this.oneShotApiCallProvider = provider7;
    }

    /**
     * Kind 0: each provider is stored in the field of the same position, and get() reads each
     * field as the type its name shows.
     */
    public FeatureProvider(AppModule appModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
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
        // Only case 0 is matched; every other kind falls to default and builds the profile
        // repository.
        switch (this.kind) {
            case 0:
            {
                AppModule appModule = (AppModule) this.dependency;
                // Every slot is fetched before any check runs, so all seven providers are invoked
                // even when a later check throws.
                ResourceResolver resourceResolver = this.resourceResolverProvider.get();
                IPaymentsApi paymentsApi = this.paymentsApiProvider.get();
                IRemoteBankApi bankApi = this.bankApiProvider.get();
                PushMessageListener pushMessageListener = this.responseNotificationProvider.get();
                EventsBroadcastManager eventsBroadcastManager = this.eventsBroadcastProvider.get();
                AppInfoHelper appInfoHelper = this.appInfoProvider.get();
                OneShotApiCall api = this.oneShotApiCallProvider.get();
                Objects.requireNonNull(appModule);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentsApi, "paymentsApi");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bankApi, "bankApi");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pushMessageListener, "responseNotificationManager");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventsBroadcastManager, "eventsBroadcastManager");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appInfoHelper, "appInfoHelper");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(api, "oneShotApiCall");
                // The constructor's argument order differs from the slot order: the app info
                // helper and the one-shot call come before the events broadcast manager.
                return new BankCardPaymentService(resourceResolver, paymentsApi, bankApi, pushMessageListener, appInfoHelper, api, eventsBroadcastManager);
            }
            default:
            {
                // Not cast, so any non-null module works for this kind.
                Object component = this.dependency;

                // Slot mapping for this kind: 1 → IRemoteApi, 2 → CacheManager, 3 →
                // SessionStore, 4 → AnalyticEventSender, 5 → AgeLevelApi, 6 →
                // ProfileRefreshListener, 7 → RxSchedulers.
                IRemoteApi api = (IRemoteApi) this.resourceResolverProvider.get();
                // A null slot passes these casts, since casting null always succeeds, and is
                // caught only by the checks below.
                CacheManager cacheManager = (CacheManager) (Object) this.paymentsApiProvider.get();
                SessionStore preferences = (SessionStore) this.bankApiProvider.get();
                AnalyticEventSender analyticManager = (AnalyticEventSender) (Object) this.responseNotificationProvider.get();
                AgeLevelApi ageLimitsInteractor = (AgeLevelApi) this.eventsBroadcastProvider.get();
                ProfileRefreshListener profileUpdateDispatcher = (ProfileRefreshListener) this.appInfoProvider.get();
                RxSchedulers rxSchedulersAbs = (RxSchedulers) (Object) this.oneShotApiCallProvider.get();

                Objects.requireNonNull(component);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(api, "api");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferences, "preferences");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticManager, "analyticManager");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ageLimitsInteractor, "ageLimitsInteractor");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileUpdateDispatcher, "profileUpdateDispatcher");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rxSchedulersAbs, "rxSchedulersAbs");
                // Argument order here matches slot order 1 to 7.
                ProfileRepository profileRepository = new ProfileRepository(api, cacheManager, preferences, analyticManager, ageLimitsInteractor, profileUpdateDispatcher, rxSchedulersAbs);
                return profileRepository;
            }
        }
    }
}
