package com.tordaria.zabava.ui.purchase.refill.view

import app.datefield.ContextHolder
import app.refill.AppComponent
import modules.RefillAccountModule

/** The account refill step's component under the activity's screen component. */
class RefillAccountComponent(private val screenComponent: AppComponent.ScreenComponent, private val module: RefillAccountModule) {

    fun inject(fragment: RefillAccountFragment) {
        val deps = screenComponent.appComponent.dependencies
        fragment.presenter = module.provideRefillAccountPresenter(
            screenComponent.getPaymentsInteractor(),
            screenComponent.getRxSchedulers(),
            screenComponent.getErrorMessageResolver(),
            screenComponent.getResourceResolver(),
            ContextHolder(deps.getContext(), 0)
        )
        fragment.router = screenComponent.getScreenRouter()
        fragment.analyticManager = deps.getAnalyticEventSender()
    }
}

/** The activity components the screens find are screen components; any other kind throws. */
fun app.di.providers.AppComponent.plus(module: RefillAccountModule): RefillAccountComponent =
    RefillAccountComponent(this as AppComponent.ScreenComponent, module)
