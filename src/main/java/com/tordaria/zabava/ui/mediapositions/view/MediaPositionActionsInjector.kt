package com.tordaria.zabava.ui.mediapositions.view

import app.refill.AppComponent
import com.tordaria.zabava.ui.mediapositions.presenter.MediaPositionActionsPresenter
import routing.AppRouter

/** The media position screens' injector under this activity's screen component. */
fun AppComponent.ScreenComponent.settingsFactory(appRouter: AppRouter): MediaPositionActionsInjector =
    MediaPositionActionsInjector(this, appRouter)

/**
 * Gives the media position actions step its analytics, this activity's router and click handler,
 * and a new presenter on the app's media positions.
 */
class MediaPositionActionsInjector(
    val screenComponent: AppComponent.ScreenComponent,
    val appRouter: AppRouter
) {
    fun inject(fragment: MediaPositionActionsFragment) {
        val dependencies = screenComponent.appComponent.dependencies
        fragment.analyticManager = requireNotNull(dependencies.analyticEventSender)
        fragment.router = screenComponent.routerProvider.get()
        fragment.itemViewClickedListener = screenComponent.provideSettingsView()
        fragment.actionsPresenter = MediaPositionActionsPresenter(
            requireNotNull(dependencies.mediaPositionInteractor),
            requireNotNull(dependencies.rxSchedulers)
        )
    }
}
