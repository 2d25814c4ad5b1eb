package app.bankcard;

import com.tordaria.zabava.ui.bankcard.presenter.BankCardPresenter;

import ads.AdsRequestConfig;
import ads.AdvertisingRepository;

import common.ConfigProvider;
import common.ResourceResolver;

import app.payment2.PaymentsInteractor;

import profile.ProfileApi;

import ru.rt.video.app.api.IRemoteApi;

import schedulers.RxSchedulers;

import sysinfo.SystemInfoLoader;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;

import java.util.Objects;

/**
 * Provider that builds the bank card presenter (id 0) or the advertising repository (id 1).
 */
public final class BankCardPresenterFactory implements vl.a_2 {

    public final Object module;
    public final int providerId;
    /**
     * These generic types hold only for id 0. For id 1, the same fields carry other providers and
     * are read through casts.
     */
    public final vl.a_2<ResourceResolver> firstProvider;
    public final vl.a_2<PaymentsInteractor> secondProvider;
    public final vl.a_2<RxSchedulers> thirdProvider;
    public final vl.a_2<ScreenRouter> fourthProvider;
    public final vl.a_2<ErrorMessageResolver> fifthProvider;

    /**
     * Id 0 builds the presenter. A new one is created on each get, and callers memoize it.
     */
    public BankCardPresenterFactory(BankCardModule module, vl.a_2 firstParam, vl.a_2 secondParam, vl.a_2 thirdParam, vl.a_2 fourthParam, vl.a_2 fifthParam) {
        providerId = 0;
        this.module = module;
        this.firstProvider = firstParam;
        this.secondProvider = secondParam;
        this.thirdProvider = thirdParam;
        this.fourthProvider = fourthParam;
        this.fifthProvider = fifthParam;
    }

    /**
     * Id 1 selects the advertising branch in get.
     */
    public BankCardPresenterFactory(a8.e_2 module, vl.a_2 firstParam, vl.a_2 secondParam, vl.a_2 thirdParam, vl.a_2 fourthParam, vl.a_2 fifthParam) {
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
        // Any id other than 0 falls into the default branch.
        switch (this.providerId) {
            case 0: {
                BankCardModule module = (BankCardModule) this.module;
                // Every provider is resolved before the checks run, so all five get calls happen
                // even when the module is null.
                ResourceResolver firstParam = this.firstProvider.get();
                PaymentsInteractor secondParam = this.secondProvider.get();
                RxSchedulers thirdParam = this.thirdProvider.get();
                ScreenRouter fourthParam = this.fourthProvider.get();
                ErrorMessageResolver fifthParam = this.fifthProvider.get();
                // The module is only null-checked and takes no part in construction.
                Objects.requireNonNull(module);
                a8.e_2.k(firstParam, "resourceResolver");
                a8.e_2.k(secondParam, "paymentsInteractor");
                a8.e_2.k(thirdParam, "rxSchedulersAbs");
                a8.e_2.k(fourthParam, "router");
                a8.e_2.k(fifthParam, "errorMessageResolver");
                return new BankCardPresenter(firstParam, secondParam, thirdParam, fourthParam, fifthParam);
            }
            default: {
                a8.e_2 module = (a8.e_2) this.module;
                // These casts throw ClassCastException if the providers given to the second
                // constructor yield other types.
                IRemoteApi remoteApi = (IRemoteApi) this.firstProvider.get();
                AdsRequestConfig adPreferences = (AdsRequestConfig) this.secondProvider.get();
                ProfileApi profileInteractor = (ProfileApi) this.thirdProvider.get();
                SystemInfoLoader systemInfoLoader = (SystemInfoLoader) this.fourthProvider.get();
                ConfigProvider configProvider = (ConfigProvider) this.fifthProvider.get();
                Objects.requireNonNull(module);
                a8.e_2.k(remoteApi, "remoteApi");
                a8.e_2.k(adPreferences, "adPreferences");
                a8.e_2.k(profileInteractor, "profileInteractor");
                a8.e_2.k(systemInfoLoader, "systemInfoLoader");
                a8.e_2.k(configProvider, "configProvider");
                // Like the presenter, a new repository is built on every call.
                return new AdvertisingRepository(remoteApi, adPreferences, profileInteractor, systemInfoLoader, configProvider);
            }
        }
    }
}
