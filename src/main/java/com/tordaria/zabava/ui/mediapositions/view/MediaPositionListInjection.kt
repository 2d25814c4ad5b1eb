package com.tordaria.zabava.ui.mediapositions.view

import app.refill.AppComponent
import com.tordaria.zabava.ui.mediapositions.presenter.MediaPositionListPresenter
import module.MediaPositionModule

/** The watch positions screen's component under this activity's screen component. */
fun AppComponent.ScreenComponent.plus(module: MediaPositionModule): MediaPositionListComponent =
    MediaPositionListComponent(this, module)

/**
 * Gives the watch positions screen its analytics, this activity's router, a new presenter on the
 * app's media positions, the programme card presenter, the card presenter selector and the layout
 * calculator.
 */
class MediaPositionListComponent(
    val screenComponent: AppComponent.ScreenComponent,
    val module: MediaPositionModule
) {
    fun inject(fragment: MediaPositionListFragment) {
        val appComponent = screenComponent.appComponent
        val dependencies = appComponent.dependencies
        fragment.analyticManager = requireNotNull(dependencies.analyticEventSender)
        fragment.router = screenComponent.routerProvider.get()
        fragment.presenter = MediaPositionListPresenter(
            requireNotNull(dependencies.mediaPositionInteractor),
            requireNotNull(dependencies.rxSchedulers),
            requireNotNull(dependencies.resourceResolver),
            requireNotNull(dependencies.errorMessageResolver)
        )
        fragment.epgCardPresenter = AppComponent.createEpgPresenter(appComponent)
        fragment.cardPresenterSelector = screenComponent.cardPresenterSelector()
        fragment.uiCalculator = requireNotNull(dependencies.layoutCalculator)
    }
}
