package com.tordaria.zabava.ui.purchase.billing.view

import app.refill.BillingComponent
import com.tordaria.zabava.ui.purchase.billing.presenter.BillingConfirmPresenter

/** Injects the payment confirmation step: the router, its presenter and the base analytics sender. */
fun BillingComponent.inject(fragment: BillingConfirmGuidedStepFragment) {
    fragment.router = getScreenRouter()
    fragment.presenter = BillingConfirmPresenter(getPaymentsInteractor())
    fragment.analyticManager = appComponent.dependencies.getAnalyticEventSender()
}
