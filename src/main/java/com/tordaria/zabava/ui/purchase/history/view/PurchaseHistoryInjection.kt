/*
 * Builds the purchase history presenter from app-level dependencies and screen-level parts, and
 * hands the fragment the router, analytics sender and resource resolver it uses itself.
 */
package com.tordaria.zabava.ui.purchase.history.view

import app.refill.AppComponent
import com.tordaria.zabava.ui.purchase.history.presenter.PurchaseHistoryPresenter

/** Fills the purchase history screen from the activity's screen component. */
fun AppComponent.ScreenComponent.inject(fragment: PurchaseHistoryFragment) {
    val deps = appComponent.dependencies
    // Read once and reused, so the fragment and its presenter hold the same router instance.
    val router = getScreenRouter()
    fragment.router = router
    fragment.analyticManager = deps.getAnalyticEventSender()
    fragment.resourceResolver = getResourceResolver()
    fragment.presenter = PurchaseHistoryPresenter(
        router,
        deps.getPreviewApi(),
        deps.getBillingEventsManager(),
        getPaymentsInteractor(),
        getRxSchedulers(),
        getResourceResolver(),
        deps.getSessionInteractor()
    )
}
