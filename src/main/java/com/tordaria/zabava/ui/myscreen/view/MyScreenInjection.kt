package com.tordaria.zabava.ui.myscreen.view

import app.cards.DetailedChannelCardPresenter
import app.leanback.presenter.CardPresenterSelector
import app.mapping.ContentPair
import app.refill.AppComponent
import com.tordaria.zabava.ui.myscreen.presenter.MyScreenPresenter

/**
 * Fills the my screen's fields from this activity component: its router, card presenters, click
 * handler and a new presenter. Runs before super.onCreate, so the presenter binder finds the
 * presenter set.
 */
fun AppComponent.ScreenComponent.inject(fragment: MyScreenFragment) {
    val dependencies = appComponent.dependencies
    val context = dependencies.getContext()
    val uiCalculator = dependencies.getLayoutCalculator()
    fragment.router = routerProvider.get()
    fragment.pinCodeHelper = dependencies.getChannelApi()
    fragment.uiCalculator = uiCalculator
    fragment.epgCardPresenter = AppComponent.createEpgPresenter(appComponent)
    // Mask 4: the channel cards take the custom content card theme.
    fragment.cardPresenterSelector = CardPresenterSelector(
        context,
        DetailedChannelCardPresenter(context, uiCalculator, 0, 4),
        dependencies.getResourceResolver(),
        uiCalculator
    )
    fragment.itemViewClickedListener = provideSettingsView()
    fragment.analyticManager = dependencies.getAnalyticEventSender()
    fragment.presenter = MyScreenPresenter(
        ContentPair(dependencies.getDevicesInteractor(), dependencies.getMediaPositionInteractor()),
        dependencies.getContentRepository(),
        dependencies.getMediaPositionInteractor(),
        dependencies.getProfileApi(),
        dependencies.getParentalControl(),
        dependencies.getRxSchedulers(),
        dependencies.getResourceResolver(),
        dependencies.getErrorMessageResolver(),
        dependencies.getAuthorizationManager(),
        dependencies.getAppSettings(),
        dependencies.getChannelApi()
    )
}
