package com.tordaria.zabava.ui.purchase.card

import app.refill.AppComponent
import com.tordaria.zabava.ui.purchase.card.presenter.BankCardPresenter

/**
 * Injects the card screen from its screen component: a presenter paying through the app's payments
 * interactor, and the screen router.
 */
fun AppComponent.ScreenComponent.inject(activity: BankCardActivity) {
    activity.presenter = BankCardPresenter(rxSchedulers, paymentsInteractor, errorMessageResolver)
    activity.cardRouter = getScreenRouter()
}
