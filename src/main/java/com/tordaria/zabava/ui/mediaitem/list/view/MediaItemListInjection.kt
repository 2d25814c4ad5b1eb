package com.tordaria.zabava.ui.mediaitem.list.view

import api.client.ApiHolder
import app.refill.AppComponent
import com.tordaria.zabava.ui.mediaitem.list.presenter.MediaItemListPresenter

/**
 * Fills the media item list screen's injected fields from the activity's screen component: its
 * router, a new presenter over the app's repositories, the rows' click handler and card presenters,
 * and the layout calculator.
 */
fun AppComponent.ScreenComponent.inject(fragment: MediaItemListFragment) {
    val deps = appComponent.dependencies
    fragment.contentInteractor = routerProvider.get()
    fragment.presenter = MediaItemListPresenter(
        deps.resourceResolver,
        deps.contentRepository,
        ApiHolder(deps.offerInteractor.remoteApi),
        deps.rxSchedulers,
        deps.errorMessageResolver
    )
    fragment.itemViewClickedListener = provideSettingsView()
    fragment.cardPresenterSelector = cardPresenterSelector()
    fragment.uiCalculator = deps.layoutCalculator
    fragment.analyticManager = deps.analyticEventSender
}
