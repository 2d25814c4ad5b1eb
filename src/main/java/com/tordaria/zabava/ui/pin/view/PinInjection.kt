package com.tordaria.zabava.ui.pin.view

import app.refill.AppComponent
import modules.AppModule

/** The PIN step's component under the activity's screen component. */
class PinComponent(private val screenComponent: AppComponent.ScreenComponent, @Suppress("unused") private val module: AppModule) {

    fun inject(fragment: PinFragment) {
        val deps = screenComponent.appComponent.dependencies
        fragment.presenter = com.tordaria.zabava.ui.pin.presenter.PinPresenter(
            deps.getPinInteractor(),
            screenComponent.getRxSchedulers(),
            screenComponent.getErrorMessageResolver(),
            screenComponent.getAppSettings(),
            deps.getProfileApi()
        )
        fragment.router = screenComponent.getScreenRouter()
        fragment.analyticManager = deps.getAnalyticEventSender()
    }
}

/** The activity's component is built in the activity's onCreate, before its fragments are; throws if not. */
fun AppComponent.ScreenComponent?.plus(module: AppModule): PinComponent =
    PinComponent(checkNotNull(this) { "The activity component is not built yet" }, module)
