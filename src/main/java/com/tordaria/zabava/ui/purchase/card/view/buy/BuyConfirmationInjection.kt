package com.tordaria.zabava.ui.purchase.card.view.buy

import com.tordaria.zabava.di.TvScreenComponent
import com.tordaria.zabava.ui.purchase.card.presenter.buy.BuyConfirmationPresenter

/**
 * Injects the purchase confirmation step from the hosting activity's screen component: a presenter
 * paying through the app's payments interactor, and the screen router.
 */
fun TvScreenComponent.inject(fragment: BuyConfirmationFragment) {
    val component = screenComponent
    fragment.presenter = BuyConfirmationPresenter(
        component.rxSchedulers,
        component.paymentsInteractor,
        component.errorMessageResolver
    )
    fragment.router = component.getScreenRouter()
    fragment.analyticManager = component.authInteractor
}
