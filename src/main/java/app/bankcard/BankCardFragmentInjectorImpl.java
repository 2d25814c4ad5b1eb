/*
 * Wires a bank card fragment from a parent component. The constructor wraps five component getters
 * in providers and passes them to a presenter factory, which is then wrapped in a
 * MemoizedProvider. Each injectMembers call reads the analytics sender from the component again
 * and takes the presenter from that wrapped provider. Every provider checks for null on each get,
 * so a null from the component becomes a NullPointerException where the value is used.
 */
package app.bankcard;

import com.tordaria.zabava.ui.bankcard.presenter.BankCardPresenter;
import com.tordaria.zabava.ui.bankcard.view.BankCardFragment;

import app.analytic.AnalyticEventSender;

import app.util4.ResourceResolver;

import app.util3.MemoizedProvider;

import app.payment2.PaymentsInteractor;

import schedulers.RxSchedulers;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;

import java.util.Objects;

public final class BankCardFragmentInjectorImpl implements BankCardFragmentInjector {

    /**
     * Kept so that injectMembers can read the analytics sender on each call; each provider also
     * holds its own reference to the component.
     */
    public final BankCardComponent component;
    /**
     * These five feed the presenter factory in this order. Each wraps one component getter and is
     * read each time the factory runs.
     */
    public javax.inject.Provider<ResourceResolver> resourceResolverProvider;
    public javax.inject.Provider<PaymentsInteractor> paymentsInteractorProvider;
    public javax.inject.Provider<RxSchedulers> rxSchedulersProvider;
    public javax.inject.Provider<ScreenRouter> routerProvider;
    public javax.inject.Provider<ErrorMessageResolver> errorMessageResolverProvider;
    /**
     * Set to the factory itself if it already is a MemoizedProvider, otherwise to a new
     * MemoizedProvider around it.
     */
    public javax.inject.Provider<BankCardPresenter> presenterProvider;

    /**
     * Only module and component are used. All five providers must exist before the factory is
     * built, because the factory takes them as constructor arguments.
     */
    public BankCardFragmentInjectorImpl(modules.AppModule module, BankCardComponent component, DaggerBankCardComponent.Builder builder) {
        this.component = component;
        this.resourceResolverProvider = new ResourceResolverProvider(component);
        this.paymentsInteractorProvider = new PaymentsInteractorProvider(component);
        this.rxSchedulersProvider = new RxSchedulersProvider(component);
        this.routerProvider = new RouterProvider(component);
        this.errorMessageResolverProvider = new ErrorMessageResolverProvider(component);
        // Arguments follow the factory's parameter order: resources, payments, schedulers, router,
        // error resolver. Passing an AppModule selects the presenter branch, id 0.
        javax.inject.Provider presenterFactory = new BankCardPresenterFactory(module, resourceResolverProvider, paymentsInteractorProvider, rxSchedulersProvider, routerProvider, errorMessageResolverProvider);
        Object uninitialized = MemoizedProvider.UNINITIALIZED;
        // Wrap the factory so the presenter is created only once
        this.presenterProvider = !(presenterFactory instanceof MemoizedProvider) ? new MemoizedProvider<>(presenterFactory) : presenterFactory;
    }

    /**
     * Sets two fields on the fragment: the analytics sender, fetched now and rejected if null, and
     * the presenter from the wrapped factory. A null sender throws before either field is written,
     * so the fragment is left unchanged.
     */
    @Override
    public void injectMembers(BankCardFragment bankCardFragment) {
        BankCardFragment bankCardFragment2 = bankCardFragment;
        AnalyticEventSender authInteractor = this.component.getAuthInteractor();
        Objects.requireNonNull(authInteractor, "Cannot return null from a non-@Nullable component method");
        bankCardFragment2.analyticManager = authInteractor;
        bankCardFragment2.presenter = this.presenterProvider.get();
    }

    /**
     * Supplies the ErrorMessageResolver from getErrorHandler. Each get calls the component again,
     * so this provider caches nothing.
     */
    public static final class ErrorMessageResolverProvider implements javax.inject.Provider {

        public final BankCardComponent component;

        public ErrorMessageResolverProvider(BankCardComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            ErrorMessageResolver errorHandler = this.component.getErrorHandler();
            Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
            return errorHandler;
        }
    }

    /**
     * Supplies the PaymentsInteractor from getPaymentsInteractor, calling the component on every
     * get.
     */
    public static final class PaymentsInteractorProvider implements javax.inject.Provider {

        public final BankCardComponent component;

        public PaymentsInteractorProvider(BankCardComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            PaymentsInteractor paymentsInteractor = this.component.getPaymentsInteractor();
            Objects.requireNonNull(paymentsInteractor, "Cannot return null from a non-@Nullable component method");
            return paymentsInteractor;
        }
    }

    /**
     * Supplies the ScreenRouter, which the component exposes through getPinStorage.
     */
    public static final class RouterProvider implements javax.inject.Provider {

        public final BankCardComponent component;

        public RouterProvider(BankCardComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            ScreenRouter pinStorage = this.component.getPinStorage();
            Objects.requireNonNull(pinStorage, "Cannot return null from a non-@Nullable component method");
            return pinStorage;
        }
    }

    /**
     * Supplies the ResourceResolver, which the component exposes through getRouter.
     */
    public static final class ResourceResolverProvider implements javax.inject.Provider {

        public final BankCardComponent component;

        public ResourceResolverProvider(BankCardComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            ResourceResolver router = this.component.getRouter();
            Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
            return router;
        }
    }

    /**
     * Supplies the RxSchedulers, which the component exposes through getPreferences.
     */
    public static final class RxSchedulersProvider implements javax.inject.Provider {

        public final BankCardComponent component;

        public RxSchedulersProvider(BankCardComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            RxSchedulers preferences = this.component.getPreferences();
            Objects.requireNonNull(preferences, "Cannot return null from a non-@Nullable component method");
            return preferences;
        }
    }
}
