package com.tordaria.zabava.ui.mycollection.view

import app.refill.AppComponent
import app.refill.MyCollectionComponent
import com.tordaria.zabava.ui.mycollection.presenter.MyCollectionPresenter

/**
 * Gives the my collection screen its analytics, this activity's router and click handler, the
 * programme and channel card presenters, a card presenter selector, the layout calculator and a new
 * presenter on the app's collection and favourites. The component must be the activity's screen
 * component.
 */
fun MyCollectionComponent.inject(fragment: MyCollectionFragment) {
    val screenComponent = this as AppComponent.ScreenComponent
    val appComponent = screenComponent.appComponent
    val deps = appComponent.dependencies
    fragment.analyticManager = requireNotNull(deps.analyticEventSender)
    fragment.router = screenComponent.routerProvider.get()
    fragment.itemViewClickedListener = screenComponent.provideSettingsView()
    fragment.epgCardPresenter = AppComponent.createEpgPresenter(appComponent)
    fragment.channelCardPresenter = AppComponent.channelCardPresenter(appComponent)
    fragment.cardPresenterSelector = screenComponent.cardPresenterSelector()
    fragment.uiCalculator = requireNotNull(deps.layoutCalculator)
    fragment.presenter = MyCollectionPresenter(
        requireNotNull(deps.myCollectionInteractor),
        requireNotNull(deps.billingEventsManager),
        requireNotNull(deps.rxSchedulers),
        requireNotNull(deps.resourceResolver),
        requireNotNull(deps.errorMessageResolver),
        requireNotNull(deps.favoritesInteractor)
    )
}
