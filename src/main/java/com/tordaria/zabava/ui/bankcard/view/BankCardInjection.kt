package com.tordaria.zabava.ui.bankcard.view

import app.bankcard.BankCardComponent
import com.tordaria.zabava.ui.bankcard.presenter.BankCardPresenter

/** Injects the card entry: the analytics sender and a presenter built from the component. */
fun BankCardComponent.inject(fragment: BankCardFragment) {
    fragment.analyticManager = getAuthInteractor()
    fragment.presenter = BankCardPresenter(getRouter(), getPaymentsInteractor(), getPreferences(), getPinStorage(), getErrorHandler())
}
