/*
 * Builds a BillingPresenter on demand for dependency injection. The object keeps one BillingModule
 * and thirteen providers. Each get() call asks every provider for an instance and passes them,
 * together with four values read from the module, to a new BillingPresenter. Nothing is resolved
 * in the constructor, so the providers decide whether collaborators are shared between presenters,
 * while each get() call always yields a new presenter. Because the raw Provider type is
 * implemented, get() returns Object and callers must cast it.
 */
package app.billing.di;

import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;

import schedulers.RxSchedulers;

import app.analytic.data.PurchaseAnalyticData;

import app.ui.support.ScreenRouter;

import app.payment2.PaymentsInteractor;

import app.analytic.AnalyticEventSender;

import app.analytic.SimpleAnalyticEventSender;

import app.ui.support.ErrorMessageResolver;

import app.api.ChannelApi;

import java.util.Map;

import billing.AnalyticsSender;
import app.purchase2.BillingManager;
import purchase.PurchaseRepository;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.PurchaseOption;

import app.util4.CacheManager;
import app.util4.ResourceResolver;

import billing.BillingModule;

import profile.ProfileApi;

import javax.inject.Provider;

public final class BillingPresenterProvider implements Provider {
    /**
     * Module whose purchaseOption, purchaseAnalyticData, mediaItemFullInfo and params fields are
     * read on every get(), so each presenter sees the values the module holds at that moment.
     */
    public final BillingModule arguments;
    public final Provider<BillingManager> billingManagerProvider;
    public final Provider<PurchaseRepository> billingInteractorProvider;
    public final Provider<PaymentsInteractor> paymentsInteractorProvider;
    public final Provider<RxSchedulers> rxSchedulersProvider;
    public final Provider<ErrorMessageResolver> errorResolverProvider;
    public final Provider<ResourceResolver> resourceResolverProvider;
    public final Provider<AnalyticEventSender> analyticManagerProvider;
    public final Provider<SimpleAnalyticEventSender> appsFlyerAnalyticManagerProvider;
    public final Provider<ChannelApi> pinCodeHelperProvider;
    public final Provider<AnalyticsSender> billingEventsManagerProvider;
    public final Provider<CacheManager> cacheManagerProvider;
    public final Provider<ProfileApi> profileInteractorProvider;
    public final Provider<ScreenRouter> routerProvider;


    /**
     * Stores the references only. None of the providers' get() methods runs here, so a provider
     * that fails surfaces only when get() is called.
     */
    public BillingPresenterProvider(
            BillingModule arguments,
            Provider<BillingManager> billingManagerProvider,
            Provider<PurchaseRepository> billingInteractorProvider,
            Provider<PaymentsInteractor> paymentsInteractorProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<ErrorMessageResolver> errorResolverProvider,
            Provider<ResourceResolver> resourceResolverProvider,
            Provider<AnalyticEventSender> analyticManagerProvider,
            Provider<SimpleAnalyticEventSender> appsFlyerAnalyticManagerProvider,
            Provider<ChannelApi> pinCodeHelperProvider,
            Provider<AnalyticsSender> billingEventsManagerProvider,
            Provider<CacheManager> cacheManagerProvider,
            Provider<ProfileApi> profileInteractorProvider,
            Provider<ScreenRouter> routerProvider) {
        this.arguments = arguments;
        this.billingManagerProvider = billingManagerProvider;
        this.billingInteractorProvider = billingInteractorProvider;
        this.paymentsInteractorProvider = paymentsInteractorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.errorResolverProvider = errorResolverProvider;
        this.resourceResolverProvider = resourceResolverProvider;
        this.analyticManagerProvider = analyticManagerProvider;
        this.appsFlyerAnalyticManagerProvider = appsFlyerAnalyticManagerProvider;
        this.pinCodeHelperProvider = pinCodeHelperProvider;
        this.billingEventsManagerProvider = billingEventsManagerProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.profileInteractorProvider = profileInteractorProvider;
        this.routerProvider = routerProvider;
    }


    /**
     * Returns a new {@link BillingPresenter} built from the module arguments and the provided dependencies.
     */
    @Override
    public Object get() {


        // Arguments are positional and must follow the BillingPresenter constructor's parameter
        // order, with the module values placed between the analytics senders and the ChannelApi.
        // The four module fields are cast here, and a field holding another type throws
        // ClassCastException at this call. The Map cast is raw, so neither its keys nor its values
        // are checked.
        return new BillingPresenter(
                billingManagerProvider.get(),
                billingInteractorProvider.get(),
                paymentsInteractorProvider.get(),
                rxSchedulersProvider.get(),
                errorResolverProvider.get(),
                resourceResolverProvider.get(),
                analyticManagerProvider.get(),
                appsFlyerAnalyticManagerProvider.get(),
                (PurchaseOption) arguments.purchaseOption,
                (PurchaseAnalyticData) arguments.purchaseAnalyticData,
                (MediaItemFullInfo) arguments.mediaItemFullInfo,
                (Map) arguments.params,
                pinCodeHelperProvider.get(),
                billingEventsManagerProvider.get(),
                cacheManagerProvider.get(),
                profileInteractorProvider.get(),
                routerProvider.get()
        );
    }
}
