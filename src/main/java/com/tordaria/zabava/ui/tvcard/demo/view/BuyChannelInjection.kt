package com.tordaria.zabava.ui.tvcard.demo.view

import app.refill.AppComponent
import com.tordaria.zabava.ui.tvcard.demo.presenter.BuyChannelPresenter
import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter
import ru.rt.video.app.networkdata.data.Service

/**
 * Injects the buy-channel screen from the activity's component: its presenter, the screen router,
 * the resource resolver and the card size calculator of its service card.
 */
fun AppComponent.ScreenComponent.inject(fragment: BuyChannelFragment) {
    val dependencies = appComponent.dependencies
    fragment.presenter = BuyChannelPresenter(
        dependencies.serviceInteractor,
        dependencies.rxSchedulers,
        dependencies.resourceResolver
    )
    fragment.router = getScreenRouter()
    fragment.resourceResolver = dependencies.resourceResolver
    fragment.uiCalculator = dependencies.layoutCalculator
    fragment.analyticManager = dependencies.analyticEventSender
}

/** Opens the service's screen, with its purchase options and its channels, through the screen's router. */
fun BuyChannelFragment.serviceDetails(service: Service) {
    router.showServiceScreen(service, null, false)
}

/**
 * The purchase variants of the presenter's channel: the screen of the service that offers it
 * once that service is known, else the channel's purchase options.
 */
fun BuyChannelFragment.serviceDetails(presenter: BuyChannelPresenter) {
    val service = presenter.service
    if (service != null) serviceDetails(service) else presenter.showPurchaseOptions(presenter.channel)
}

/**
 * Injects the channel preview screen from the activity's component: its presenter (channels and
 * programmes, preview time, purchases, age levels, ads) and the screen router.
 */
fun AppComponent.ScreenComponent.inject(fragment: TvChannelDemoFragment) {
    val dependencies = appComponent.dependencies
    fragment.presenter = TvChannelDemoPresenter(
        dependencies.channelEpgRepository,
        dependencies.previewApi,
        dependencies.rxSchedulers,
        dependencies.resourceResolver,
        dependencies.channelApi,
        dependencies.profileApi,
        dependencies.ageLevelApi,
        dependencies.billingEventsManager,
        dependencies.aliveAdsProvider
    )
    fragment.router = getScreenRouter()
}
