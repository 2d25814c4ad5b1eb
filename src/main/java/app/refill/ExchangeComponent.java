/*
 * Creates the presenters of the exchange dialogs for one activity. Each factory method reads
 * app-wide bindings through the screen component's app component and passes each through
 * AppComponent.checked. It adds the router that the screen component's routerProvider supplies.
 * Every call yields a new presenter.
 */
package app.refill;

import com.tordaria.zabava.ui.mediaitem.exchange.presenter.ExchangeContentConfirmDialogPresenter;
import com.tordaria.zabava.ui.mediaitem.exchange.presenter.ExchangeContentDialogPresenter;

/**
 * The exchange screens' subcomponent under an activity's screen component: each call builds a new
 * presenter on the app's bindings and that activity's router.
 */
public final class ExchangeComponent {
    public final AppComponent.ScreenComponent screenComponent;
    public final ContextModule contextModule;

    public ExchangeComponent(AppComponent.ScreenComponent screenComponent, ContextModule contextModule) {
        this.screenComponent = screenComponent;
        this.contextModule = contextModule;
    }

    public ExchangeContentDialogPresenter createExchangeContentDialogPresenter() {
        // The bindings are read again on each call, so this component keeps no presenter or
        // dependency between calls.
        AppComponent.Dependencies deps = screenComponent.appComponent.dependencies;
        return new ExchangeContentDialogPresenter(AppComponent.checked(deps.getResourceResolver()),
                AppComponent.checked(deps.getAnalyticEventSender()), screenComponent.routerProvider.get());
    }

    public ExchangeContentConfirmDialogPresenter createExchangeContentConfirmDialogPresenter() {
        AppComponent.Dependencies deps = screenComponent.appComponent.dependencies;
        return new ExchangeContentConfirmDialogPresenter(AppComponent.checked(deps.getContentRepository()),
                AppComponent.checked(deps.getRxSchedulers()), screenComponent.routerProvider.get(),
                AppComponent.checked(deps.getResourceResolver()), AppComponent.checked(deps.getPushMessageListener()));
    }
}
