/*
 * Wires the bank card binding feature's dependency graph by hand, in the Dagger style. The
 * constructor turns methods of the network, app, core and feature components into small providers
 * that each null-check their result. It then composes them: a payments API factory, a kind-0
 * BankApiProvider for the bank API, a kind-1 BankApiProvider for the one-shot call, and a kind-0
 * FeatureProvider that assembles the payments interactor. The payments API, bank API and
 * interactor are DoubleCheck-wrapped, so each is built once per component instance. inject() fills
 * a BindBankCardService from that interactor and straight from the components.
 */
package app.payment;

import apicall.OneShotApiCall;

import app.AppComponent;

import app.payment2.PaymentsInteractor;

import api.interceptor.CoroutineCallAdapterFactory;

import tv.AppInfoHelper;
import app.util4.EventsBroadcastManager;
import app.util4.ResourceResolver;

import coreapi.ComponentDependencies;
import app.di4.SubcomponentApi;

import okhttp3.OkHttpClient;

import app.di2.FeatureComponent;

import java.util.Objects;

import modules.AppModule;

import network.NetworkComponent;

import paymentsapi.PaymentsApiFactory;

import push.PushHandler;
import push.PushMessageListener;

import ru.rt.video.app.payment.api.api.IPaymentsApi;
import ru.rt.video.app.payment.api.api.IRemoteBankApi;
import ru.rt.video.app.payment.api.utils.BindBankCardService;

import schedulers.RxSchedulers;

import session.SessionStore;

import app.ui.support.ErrorMessageResolver;

import retrofit2.Retrofit;

public final class BankCardComponent implements BindBankCardInjector {
    public final AppComponent appComponent;
    /**
     * Feature component: supplies the response notification listener for the interactor and the
     * push handler injected into the service.
     */
    public final FeatureComponent responseComponent;
    /**
     * Core component: supplies the session store, resource resolver and error message resolver.
     */
    public final SubcomponentApi coreComponent;
    public javax.inject.Provider<ResourceResolver> resourceResolverProvider;
    public javax.inject.Provider<Retrofit> retrofitProvider;
    public javax.inject.Provider<IPaymentsApi> paymentsApiProvider;
    /**
     * Holds the HttpClientProvider, which reads getHttpClient(); this client feeds the bank API.
     */
    public javax.inject.Provider<OkHttpClient> okHttpClientProvider;
    public javax.inject.Provider<CoroutineCallAdapterFactory> apiCallAdapterFactoryProvider;
    public javax.inject.Provider<IRemoteBankApi> bankApiProvider;
    public javax.inject.Provider<PushMessageListener> responseNotificationProvider;
    public javax.inject.Provider<EventsBroadcastManager> eventsBroadcastProvider;
    public javax.inject.Provider<AppInfoHelper> appInfoProvider;
    /**
     * Holds the OkHttpClientProvider, which reads getOkHttpClient(); this client feeds only the
     * one-shot API call.
     */
    public javax.inject.Provider<OkHttpClient> httpClientProvider;
    /**
     * Not DoubleCheck-wrapped, so each get() builds a new OneShotApiCall; since the interactor is
     * cached, it asks for one only once per instance.
     */
    public javax.inject.Provider<OneShotApiCall> oneShotApiCallProvider;
    /**
     * DoubleCheck-wrapped, so getBankCardInfo() and every inject() receive the same interactor
     * within one component instance.
     */
    public javax.inject.Provider<PaymentsInteractor> bankCardInfoProvider;

    /**
     * Reads the call adapter factory from the network component on each get(). If the component
     * returns null, it throws NullPointerException with Dagger's standard message.
     */
    public static final class ApiCallAdapterFactoryProvider implements javax.inject.Provider<CoroutineCallAdapterFactory> {
        public final NetworkComponent rootComponent;

        public ApiCallAdapterFactoryProvider(NetworkComponent networkComponent) {
            this.rootComponent = networkComponent;
        }

        @Override
        public CoroutineCallAdapterFactory get() {
            CoroutineCallAdapterFactory apiCallAdapterFactory = this.rootComponent.getApiCallAdapterFactory();
            Objects.requireNonNull(apiCallAdapterFactory, "Cannot return null from a non-@Nullable component method");
            return apiCallAdapterFactory;
        }
    }

    /**
     * Same pattern as above, for the app component's events broadcast manager.
     */
    public static final class EventsBroadcastProvider implements javax.inject.Provider<EventsBroadcastManager> {
        public final AppComponent appComponent;

        public EventsBroadcastProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public EventsBroadcastManager get() {
            EventsBroadcastManager eventsBroadcastManager = this.appComponent.getEventsBroadcastManager();
            Objects.requireNonNull(eventsBroadcastManager, "Cannot return null from a non-@Nullable component method");
            return eventsBroadcastManager;
        }
    }

    /**
     * Same pattern, for the app component's app info helper.
     */
    public static final class AppInfoProvider implements javax.inject.Provider<AppInfoHelper> {
        public final AppComponent appComponent;

        public AppInfoProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppInfoHelper get() {
            AppInfoHelper appInfoHelper = this.appComponent.getAppInfoHelper();
            Objects.requireNonNull(appInfoHelper, "Cannot return null from a non-@Nullable component method");
            return appInfoHelper;
        }
    }

    /**
     * Same pattern, for the network component's shared Retrofit instance; it feeds the payments
     * API factory.
     */
    public static final class RetrofitProvider implements javax.inject.Provider<Retrofit> {
        public final NetworkComponent rootComponent;

        public RetrofitProvider(NetworkComponent networkComponent) {
            this.rootComponent = networkComponent;
        }

        @Override
        public Retrofit get() {
            Retrofit retrofit = this.rootComponent.getRetrofit();
            Objects.requireNonNull(retrofit, "Cannot return null from a non-@Nullable component method");
            return retrofit;
        }
    }

    /**
     * Same pattern, for the core component's resource resolver.
     */
    public static final class ResourceResolverProvider implements javax.inject.Provider<ResourceResolver> {
        public final SubcomponentApi coreComponent;

        public ResourceResolverProvider(SubcomponentApi subcomponentApi) {
            this.coreComponent = subcomponentApi;
        }

        @Override
        public ResourceResolver get() {
            ResourceResolver resourceResolver = this.coreComponent.resourceResolver();
            Objects.requireNonNull(resourceResolver, "Cannot return null from a non-@Nullable component method");
            return resourceResolver;
        }
    }

    /**
     * Same pattern, but reads getOkHttpClient(); used only for the one-shot API call.
     */
    public static final class OkHttpClientProvider implements javax.inject.Provider<OkHttpClient> {
        public final NetworkComponent rootComponent;

        public OkHttpClientProvider(NetworkComponent networkComponent) {
            this.rootComponent = networkComponent;
        }

        @Override
        public OkHttpClient get() {
            OkHttpClient okHttpClient = this.rootComponent.getOkHttpClient();
            Objects.requireNonNull(okHttpClient, "Cannot return null from a non-@Nullable component method");
            return okHttpClient;
        }
    }

    /**
     * Same pattern, for the feature component's response notification manager, typed as a push
     * message listener.
     */
    public static final class ResponseNotificationProvider implements javax.inject.Provider<PushMessageListener> {
        public final FeatureComponent responseComponent;

        public ResponseNotificationProvider(FeatureComponent responseComponent) {
            this.responseComponent = responseComponent;
        }

        @Override
        public PushMessageListener get() {
            PushMessageListener pushMessageListener = this.responseComponent.getResponseNotificationManager();
            Objects.requireNonNull(pushMessageListener, "Cannot return null from a non-@Nullable component method");
            return pushMessageListener;
        }
    }

    /**
     * Same pattern, but reads getHttpClient(); used for the bank API.
     */
    public static final class HttpClientProvider implements javax.inject.Provider<OkHttpClient> {
        public final NetworkComponent rootComponent;

        public HttpClientProvider(NetworkComponent networkComponent) {
            this.rootComponent = networkComponent;
        }

        @Override
        public OkHttpClient get() {
            OkHttpClient okHttpClient = this.rootComponent.getHttpClient();
            Objects.requireNonNull(okHttpClient, "Cannot return null from a non-@Nullable component method");
            return okHttpClient;
        }
    }

    /**
     * Only creates providers. No component method runs until some provider's get() is called,
     * which first happens through the interactor.
     */
    public BankCardComponent(AppModule appModule, NetworkComponent networkComponent, SubcomponentApi subcomponentApi, AppComponent appComponent, ComponentDependencies componentDependencies, FeatureComponent featureComponent, BankCardComponentBuilder builder) {
        this.appComponent = appComponent;
        this.responseComponent = featureComponent;
        this.coreComponent = subcomponentApi;
        this.resourceResolverProvider = new ResourceResolverProvider(subcomponentApi);
        RetrofitProvider retrofitProvider = new RetrofitProvider(networkComponent);
        this.retrofitProvider = retrofitProvider;
        // PaymentsApiFactory takes the module and the Retrofit provider; its product is cached by
        // the wrapping below.
        javax.inject.Provider factory = new PaymentsApiFactory(appModule, retrofitProvider);
        Object obj = null;
        // A provider that is already a dagger.internal.DoubleCheck is kept as is, so it is never wrapped twice. Only
        // the payments API, the bank API and the interactor get this wrapping.
        this.paymentsApiProvider = !(factory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(factory) : factory;
        // This getHttpClient() provider goes to the bank API; the one-shot call gets the
        // getOkHttpClient() one further down.
        HttpClientProvider httpClientProvider = new HttpClientProvider(networkComponent);
        this.okHttpClientProvider = httpClientProvider;
        ApiCallAdapterFactoryProvider apiCallAdapterFactoryProvider = new ApiCallAdapterFactoryProvider(networkComponent);
        this.apiCallAdapterFactoryProvider = apiCallAdapterFactoryProvider;
        // Kind 0 makes BankApiProvider return the Retrofit bank API proxy.
        javax.inject.Provider someComponent = new BankApiProvider(appModule, httpClientProvider, apiCallAdapterFactoryProvider, 0);
        this.bankApiProvider = !(someComponent instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(someComponent) : someComponent;
        ResponseNotificationProvider replyNotificationProvider = new ResponseNotificationProvider(featureComponent);
        this.responseNotificationProvider = replyNotificationProvider;
        EventsBroadcastProvider eventsBroadcastManagerImplProvider = new EventsBroadcastProvider(appComponent);
        this.eventsBroadcastProvider = eventsBroadcastManagerImplProvider;
        AppInfoProvider baseFunctionImplProvider = new AppInfoProvider(appComponent);
        this.appInfoProvider = baseFunctionImplProvider;
        OkHttpClientProvider kaSupplierHttpImplProvider = new OkHttpClientProvider(networkComponent);
        this.httpClientProvider = kaSupplierHttpImplProvider;
        // Kind 1 takes the one-shot branch. Both BankApiProviders share one call adapter factory
        // provider, which queries the network component on every get().
        BankApiProvider bankApiProvider2 = new BankApiProvider(appModule, kaSupplierHttpImplProvider, this.apiCallAdapterFactoryProvider, 1);
        this.oneShotApiCallProvider = bankApiProvider2;
        // The AppModule overload selects kind 0, so get() builds a BankCardPaymentService. The
        // arguments must follow FeatureProvider's slot order: resource resolver, payments API,
        // bank API, notification listener, events broadcast, app info, one-shot call.
        javax.inject.Provider iInitializeComponentProvider = new FeatureProvider(
                appModule,
                this.resourceResolverProvider,
                this.paymentsApiProvider,
                this.bankApiProvider,
                replyNotificationProvider,
                eventsBroadcastManagerImplProvider,
                baseFunctionImplProvider,
                bankApiProvider2
        );
        this.bankCardInfoProvider = !(iInitializeComponentProvider instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(iInitializeComponentProvider) : iInitializeComponentProvider;
    }

    @Override
    public PaymentsInteractor getBankCardInfo() {
        // This is the same provider inject() uses. How many interactors exist depends on the
        // dagger.internal.DoubleCheck wrapping, not on this method.
        return this.bankCardInfoProvider.get();
    }

    @Override
    public void inject(BindBankCardService bindBankCardService) {
        // The first call builds the whole chain: payments API, bank API, one-shot call, then the
        // interactor.
        bindBankCardService.paymentsInteractor = this.bankCardInfoProvider.get();
        // These values are fetched from the components on every inject(), with no caching here. A
        // null return throws before its field is set, so the fields assigned earlier stay set.
        RxSchedulers rxSchedulers = this.appComponent.getRxSchedulers();
        Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        bindBankCardService.rxSchedulers = rxSchedulers;
        PushHandler pushHandler = this.responseComponent.getFeatureApi();
        Objects.requireNonNull(pushHandler, "Cannot return null from a non-@Nullable component method");
        bindBankCardService.pushNotificationManager = pushHandler;
        SessionStore sessionStore = this.coreComponent.sessionStore();
        Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        bindBankCardService.sessionStore = sessionStore;
        ResourceResolver resourceResolver = this.coreComponent.resourceResolver();
        Objects.requireNonNull(resourceResolver, "Cannot return null from a non-@Nullable component method");
        bindBankCardService.resourceResolver = resourceResolver;
        ErrorMessageResolver errorMessageResolver = this.coreComponent.errorMessageResolver();
        Objects.requireNonNull(errorMessageResolver, "Cannot return null from a non-@Nullable component method");
        bindBankCardService.errorMessageResolver = errorMessageResolver;
    }
}
