package com.tordaria.zabava.ui.epg.details.view

import app.tstv.TstvAvailabilityChecker
import app.refill.AppComponent
import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter

/**
 * Injects the programme details screen from the activity's component: its presenter (with a
 * time-shift checker of its own), the screen router and the click handler of its rows.
 */
fun AppComponent.ScreenComponent.inject(fragment: EpgDetailsFragment) {
    val dependencies = appComponent.dependencies
    fragment.router = getScreenRouter()
    fragment.presenter = EpgDetailsPresenter(
        fragment.router,
        dependencies.contentApi,
        dependencies.remindersInteractor,
        dependencies.billingEventsManager,
        dependencies.channelEpgRepository,
        dependencies.rxSchedulers,
        dependencies.resourceResolver,
        dependencies.errorMessageResolver,
        dependencies.appSettings,
        TstvAvailabilityChecker(dependencies.rxSchedulers),
        dependencies.serviceInteractor,
        dependencies.analyticEventSender
    )
    fragment.itemViewClickedListener = provideItemClickListener()
    fragment.analyticManager = dependencies.analyticEventSender
}
