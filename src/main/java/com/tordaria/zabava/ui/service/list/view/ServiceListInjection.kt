/*
 * Wires the service list fragment through a component that plus builds from the screen component
 * and a module. The presenter comes from the module, while the router, click handler, card
 * presenters, layout calculator and analytics sender are set straight on the fragment's fields.
 */
package com.tordaria.zabava.ui.service.list.view

import app.refill.AppComponent
import modules.ServiceListModule

/** The activity's screen component, as the service list screen finds it. */
typealias ServiceListHost = AppComponent.ScreenComponent

/** The service list screen's component under the activity's screen component. */
class ServiceListComponent(private val screenComponent: ServiceListHost, private val module: ServiceListModule) {

    fun inject(fragment: ServiceListFragment) {
        val deps = screenComponent.appComponent.dependencies
        fragment.presenter = module.provideServiceListPresenter(
            deps.getServiceInteractor(),
            deps.getBillingEventsManager(),
            screenComponent.getRxSchedulers(),
            screenComponent.getResourceResolver()
        )
        fragment.contentPresenter = screenComponent.getScreenRouter()
        fragment.itemViewClickedListener = screenComponent.contentClickHandler()
        // Unlike the other parts, the EPG card presenter comes from a static call on AppComponent
        // that is given the app component.
        fragment.epgCardPresenter = AppComponent.epgCardPresenter(screenComponent.appComponent)
        fragment.presenterSelector = screenComponent.cardPresenterSelector()
        fragment.uiCalculator = deps.getLayoutCalculator()
        fragment.analyticManager = deps.getAnalyticEventSender()
    }
}

/**
 * Each call builds a new component; none is cached.
 */
fun ServiceListHost.plus(module: ServiceListModule): ServiceListComponent = ServiceListComponent(this, module)
