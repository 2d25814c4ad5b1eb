package com.tordaria.zabava.ui.mediaitem.exchange.view

import app.refill.AppComponent
import app.refill.ExchangeContentModule

/** The exchange content screen's subcomponent under this activity's screen component. */
fun AppComponent.ScreenComponent.plus(module: ExchangeContentModule): ExchangeContentComponent =
    ExchangeContentComponent(this, module)

/**
 * Injects the exchange content screen: its presenter from the module, the card presenter selector
 * and the click handler of the activity's rows.
 */
class ExchangeContentComponent(
    private val screenComponent: AppComponent.ScreenComponent,
    private val module: ExchangeContentModule
) {

    fun inject(fragment: ExchangeContentFragment) {
        val deps = screenComponent.appComponent.dependencies
        fragment.presenter = module.provideExchangeContentPresenter(
            requireNotNull(deps.contentRepository),
            requireNotNull(deps.rxSchedulers),
            screenComponent.routerProvider.get()
        )
        fragment.presenterSelector = screenComponent.cardPresenterSelector()
        fragment.itemViewClickedListener = screenComponent.provideSettingsView()
        fragment.analyticManager = deps.getAnalyticEventSender()
    }
}
