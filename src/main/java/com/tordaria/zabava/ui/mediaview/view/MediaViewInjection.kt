package com.tordaria.zabava.ui.mediaview.view

import app.refill.AppComponent
import com.tordaria.zabava.ui.mediaview.presenter.MediaViewPresenter

/**
 * Gives the media view screen its analytics, this activity's router and click handler, a new
 * presenter on the app's menu repository, the card presenters and selector, the channel and
 * programme repository, the resource resolver and the layout calculator.
 */
fun AppComponent.ScreenComponent.inject(fragment: MediaViewFragment) {
    val appComponent = appComponent
    val deps = appComponent.dependencies
    fragment.analyticManager = requireNotNull(deps.analyticEventSender)
    fragment.router = routerProvider.get()
    fragment.presenter = MediaViewPresenter(
        requireNotNull(deps.menuRepository),
        requireNotNull(deps.billingEventsManager),
        requireNotNull(deps.rxSchedulers),
        requireNotNull(deps.errorMessageResolver)
    )
    fragment.itemViewClickedListener = provideSettingsView()
    fragment.cardPresenterSelector = cardPresenterSelector()
    fragment.epgCardPresenter = AppComponent.createEpgPresenter(appComponent)
    fragment.channelCardPresenter = AppComponent.channelCardPresenter(appComponent)
    fragment.resourceHelper = requireNotNull(deps.channelEpgRepository)
    fragment.resourceResolver = requireNotNull(deps.resourceResolver)
    fragment.uiCalculator = requireNotNull(deps.layoutCalculator)
}
