package com.tordaria.zabava.ui.blocking.view

import app.refill.AppComponent
import ru.rt.video.app.blocking.presenter.BlockingPresenter

/** The activity component the blocking screen is built from. */
typealias BlockingScreenComponent = AppComponent.ScreenComponent

/** Sets the fragment's click handler and router from this screen component. */
fun BlockingScreenComponent.inject(fragment: BlockingFragment) {
    fragment.messageProvider = provideSettingsView()
    fragment.router = routerProvider.get()
    fragment.analyticManager = authInteractor
}

/** A new blocking presenter built from the app's dependencies. */
fun BlockingScreenComponent.provideBlockingPresenter(): BlockingPresenter {
    val dependencies = appComponent.dependencies
    return BlockingPresenter(
        dependencies.getLoginInteractor(),
        dependencies.getRxSchedulers(),
        dependencies.getResourceResolver(),
        dependencies.getErrorMessageResolver()
    )
}
