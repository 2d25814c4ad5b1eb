package app.refill;

import com.tordaria.zabava.ui.mycollection.presenter.MyCollectionPresenter;
import com.tordaria.zabava.ui.mycollection.view.MyCollectionFragment;

/**
 * The my collection screen's injector, implemented by the activity's screen component: the screen
 * gets its analytics, this activity's router and click handler, the programme and channel card
 * presenters, a card presenter selector, the layout calculator and a new presenter on the app's
 * collection and favourites.
 */
public interface MyCollectionComponent {
    default void inject(MyCollectionFragment fragment) {
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) this;
        AppComponent appComponent = screenComponent.appComponent;
        AppComponent.Dependencies deps = appComponent.dependencies;
        fragment.analyticManager = AppComponent.checked(deps.getAnalyticEventSender());
        fragment.router = screenComponent.routerProvider.get();
        fragment.itemViewClickedListener = screenComponent.provideSettingsView();
        fragment.epgCardPresenter = AppComponent.createDortaBex(appComponent);
        fragment.channelCardPresenter = AppComponent.channelCardPresenter(appComponent);
        fragment.cardPresenterSelector = screenComponent.cardPresenterSelector();
        fragment.uiCalculator = AppComponent.checked(deps.getLayoutCalculator());
        fragment.presenter = new MyCollectionPresenter(
                AppComponent.checked(deps.getMyCollectionInteractor()),
                AppComponent.checked(deps.getBillingEventsManager()),
                AppComponent.checked(deps.getRxSchedulers()),
                AppComponent.checked(deps.getResourceResolver()),
                AppComponent.checked(deps.getErrorMessageResolver()),
                AppComponent.checked(deps.getFavoritesInteractor()));
    }
}
