/*
 * Fills the fields of authorization fragments from an AuthorizationComponent, fetching each
 * dependency from the component again on every inject call. Both step methods set the analytics
 * sender first, then build a new presenter from the component's values, and set the screen router
 * last. The device-added method sets only the router and the schedulers. Every value taken from
 * the component passes through Objects.requireNonNull, so a null result throws
 * NullPointerException part-way through, leaving the fields assigned before it already set.
 */
package authorization;

import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepOnePresenter;
import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepTwoPresenter;
import com.tordaria.zabava.ui.authorization.view.AuthorizationStepOneFragment;
import com.tordaria.zabava.ui.authorization.view.AuthorizationStepTwoFragment;

import app.ui.support.AppSettings;
import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;
import app.analytic.AnalyticEventSender;
import app.auth.ScreenPresenter;
import app.login.DeviceAddedStepFragment;
import auth.AuthApi;
import schedulers.RxSchedulers;
import routing.AppRouter;
import app.util4.ResourceResolver;

import java.util.Objects;

public final class AuthorizationInjectorImpl implements AuthorizationInjector {
    public final AuthorizationComponent component;
    public final AppRouter dependencies;

    public AuthorizationInjectorImpl(AppRouter dependencies, AuthorizationComponent authorizationComponent) {
        this.component = authorizationComponent;
        this.dependencies = dependencies;
    }

    @Override
    public void injectStepOne(AuthorizationStepOneFragment fragment) {
        AnalyticEventSender authInteractor = this.component.getAuthInteractor();
        // A null from the component throws here with this message; analyticManager is assigned
        // before the presenter's dependencies are fetched, so it stays set even if a later check
        // fails.
        Objects.requireNonNull(authInteractor, "Cannot return null from a non-@Nullable component method");
        fragment.analyticManager = authInteractor;
        AppRouter appRouter = this.dependencies;
        AuthApi billingInteractor = this.component.getBillingInteractor();
        Objects.requireNonNull(billingInteractor, "Cannot return null from a non-@Nullable component method");
        RxSchedulers rxSchedulers = this.component.getPreferences();
        Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        ErrorMessageResolver errorHandler = this.component.getErrorHandler();
        Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
        ResourceResolver router = this.component.getRouter();
        Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
        ScreenPresenter navigator = this.component.getNavigator();
        Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
        // Only the step-one presenter takes the AppSettings, as its sixth argument; step two's
        // presenter is built without it.
        AppSettings schedulers = this.component.getSchedulers();
        Objects.requireNonNull(schedulers, "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(appRouter);
        // The argument order must match the constructor: AuthApi, RxSchedulers,
        // ErrorMessageResolver, ResourceResolver, ScreenPresenter, AppSettings. A fresh presenter
        // is created per call, so injecting the same fragment twice replaces its presenter.
        fragment.presenter = new AuthorizationStepOnePresenter(billingInteractor, rxSchedulers, errorHandler, router, navigator, schedulers);
        // The router is assigned after the presenter, so a failed null check above leaves it
        // unset.
        ScreenRouter pinStorage = this.component.getPinStorage();
        Objects.requireNonNull(pinStorage, "Cannot return null from a non-@Nullable component method");
        fragment.router = pinStorage;
    }

    @Override
    public void injectBaseFragment(DeviceAddedStepFragment fragment) {
        // Only the router and the schedulers are injected here; this fragment gets no presenter
        // and no analytics sender.
        ScreenRouter pinStorage = this.component.getPinStorage();
        Objects.requireNonNull(pinStorage, "Cannot return null from a non-@Nullable component method");
        fragment.router = pinStorage;
        RxSchedulers rxSchedulers = this.component.getPreferences();
        Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        fragment.rxSchedulers = rxSchedulers;
    }

    @Override
    public void injectStepTwo(AuthorizationStepTwoFragment fragment) {
        // Same sequence as injectStepOne, except that the presenter constructor takes no
        // AppSettings.
        AnalyticEventSender authInteractor = this.component.getAuthInteractor();
        Objects.requireNonNull(authInteractor, "Cannot return null from a non-@Nullable component method");
        fragment.analyticManager = authInteractor;
        AppRouter appRouter = this.dependencies;
        AuthApi billingInteractor = this.component.getBillingInteractor();
        Objects.requireNonNull(billingInteractor, "Cannot return null from a non-@Nullable component method");
        RxSchedulers rxSchedulers = this.component.getPreferences();
        Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        ErrorMessageResolver errorHandler = this.component.getErrorHandler();
        Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
        ResourceResolver router = this.component.getRouter();
        Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
        ScreenPresenter navigator = this.component.getNavigator();
        Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(appRouter);
        // A new presenter on every call, built from five values fetched just above, in the
        // constructor's order.
        fragment.presenter = new AuthorizationStepTwoPresenter(billingInteractor, rxSchedulers, errorHandler, router, navigator);
        ScreenRouter pinStorage = this.component.getPinStorage();
        Objects.requireNonNull(pinStorage, "Cannot return null from a non-@Nullable component method");
        fragment.router = pinStorage;
    }
}
