/*
 * Builds one new object per get from five providers, and which constructor made it decides what is
 * built. Every get fetches all five values first, then checks each for null, then constructs a
 * fresh instance. Any caching must therefore come from a wrapper around this provider.
 */
package app.bankcard;

import com.tordaria.zabava.ui.bankcard.presenter.BankCardPresenter;

import ads.AdsRequestConfig;
import ads.AdvertisingRepository;

import tv.ConfigProvider;
import app.util4.ResourceResolver;

import app.payment2.PaymentsInteractor;

import profile.ProfileApi;

import ru.rt.video.app.api.IRemoteApi;

import schedulers.RxSchedulers;

import systeminfo.SystemInfoLoader;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;

import java.util.Objects;

/**
 * Provider that builds the bank card presenter (id 0) or the advertising repository (id 1).
 */
public final class BankCardPresenterFactory implements javax.inject.Provider {

    /**
     * Typed as Object because it holds either kind of module; get casts it back according to
     * providerId.
     */
    public final Object module;
    /**
     * Fixed by the constructor: 0 for the AppModule overload and 1 for the Intrinsics one. get
     * treats any value other than 0 like 1.
     */
    public final int providerId;
    /**
     * The declared element types match only the presenter case. In the repository case each value
     * is cast where it is used, so a provider of the wrong type fails with ClassCastException in
     * get.
     */
    public final javax.inject.Provider<ResourceResolver> firstProvider;
    public final javax.inject.Provider<PaymentsInteractor> secondProvider;
    public final javax.inject.Provider<RxSchedulers> thirdProvider;
    public final javax.inject.Provider<ScreenRouter> fourthProvider;
    public final javax.inject.Provider<ErrorMessageResolver> fifthProvider;

    /**
     * Parameters must come in the order resources, payments, schedulers, router, error resolver,
     * which is the order the presenter's constructor takes.
     */
    public BankCardPresenterFactory(modules.AppModule module, javax.inject.Provider firstParam, javax.inject.Provider secondParam, javax.inject.Provider thirdParam, javax.inject.Provider fourthParam, javax.inject.Provider fifthParam) {
        providerId = 0;
        this.module = module;
        this.firstProvider = firstParam;
        this.secondProvider = secondParam;
        this.thirdProvider = thirdParam;
        this.fourthProvider = fourthParam;
        this.fifthProvider = fifthParam;
    }

    /**
     * Parameters must come in the order remote API, ad config, profile API, system info loader,
     * config provider, which is the order the repository's constructor takes.
     */
    public BankCardPresenterFactory(kotlin.jvm.internal.Intrinsics module, javax.inject.Provider firstParam, javax.inject.Provider secondParam, javax.inject.Provider thirdParam, javax.inject.Provider fourthParam, javax.inject.Provider fifthParam) {
        providerId = 1;
        this.module = module;
        this.firstProvider = firstParam;
        this.secondProvider = secondParam;
        this.thirdProvider = thirdParam;
        this.fourthProvider = fourthParam;
        this.fifthProvider = fifthParam;
    }

    @Override
    public Object get() {
        switch (this.providerId) {
            case 0: {
                modules.AppModule module = (modules.AppModule) this.module;
                // All five providers are queried before any check, so every provider runs even
                // when an earlier value turns out to be null.
                ResourceResolver firstParam = this.firstProvider.get();
                PaymentsInteractor secondParam = this.secondProvider.get();
                RxSchedulers thirdParam = this.thirdProvider.get();
                ScreenRouter fourthParam = this.fourthProvider.get();
                ErrorMessageResolver fifthParam = this.fifthProvider.get();
                // A null module throws NullPointerException here, before the presenter is built.
                Objects.requireNonNull(module);
                // Each check throws with the given parameter name; a null from the second
                // provider, for example, is reported as "paymentsInteractor".
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(firstParam, "resourceResolver");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(secondParam, "paymentsInteractor");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thirdParam, "rxSchedulersAbs");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fourthParam, "router");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fifthParam, "errorMessageResolver");
                return new BankCardPresenter(firstParam, secondParam, thirdParam, fourthParam, fifthParam);
            }
            // Reached for providerId 1, the only other value a constructor sets.
            default: {
                kotlin.jvm.internal.Intrinsics module = (kotlin.jvm.internal.Intrinsics) this.module;
                // Each value is cast to the repository's parameter type; a provider that returns
                // another type throws ClassCastException here.
                IRemoteApi remoteApi = (IRemoteApi) this.firstProvider.get();
                AdsRequestConfig adPreferences = (AdsRequestConfig) this.secondProvider.get();
                ProfileApi profileInteractor = (ProfileApi) this.thirdProvider.get();
                SystemInfoLoader systemInfoLoader = (SystemInfoLoader) (Object) this.fourthProvider.get();
                ConfigProvider configProvider = (ConfigProvider) (Object) this.fifthProvider.get();
                Objects.requireNonNull(module);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteApi, "remoteApi");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adPreferences, "adPreferences");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileInteractor, "profileInteractor");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(systemInfoLoader, "systemInfoLoader");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configProvider, "configProvider");
                return new AdvertisingRepository(remoteApi, adPreferences, profileInteractor, systemInfoLoader, configProvider);
            }
        }
    }
}
