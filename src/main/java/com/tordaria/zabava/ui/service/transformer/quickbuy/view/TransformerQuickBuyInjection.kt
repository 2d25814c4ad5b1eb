/*
 * Exposes the quick-buy screen's dependencies as functions over a screen component. Each function
 * reads its value when called: the screen-level parts come from the screen component, and the
 * interactor, analytics and billing parts come from the app dependencies.
 */
package com.tordaria.zabava.ui.service.transformer.quickbuy.view

import app.analytic.AnalyticEventSender
import app.refill.AppComponent
import app.ui.support.ErrorMessageResolver
import app.ui.support.ScreenRouter
import app.util4.ResourceResolver
import billing.AnalyticsSender
import routing.AppRouter
import schedulers.RxSchedulers
import services.ServiceInteractor

/** The quick-buy screen's dependencies, read from the activity's screen component. */
class TransformerQuickBuyComponent(private val screenComponent: AppComponent.ScreenComponent, val module: AppRouter) {

    /**
     * A getter, not a stored value, so every call reads the dependencies again from the screen
     * component's app component.
     */
    private val deps get() = screenComponent.appComponent.dependencies

    fun analyticManager(): AnalyticEventSender = deps.getAnalyticEventSender()

    fun serviceInteractor(): ServiceInteractor = deps.getServiceInteractor()

    fun rxSchedulers(): RxSchedulers = screenComponent.getRxSchedulers()

    fun resourceResolver(): ResourceResolver = screenComponent.getResourceResolver()

    fun billingEventsManager(): AnalyticsSender = deps.getBillingEventsManager()

    fun errorMessageResolver(): ErrorMessageResolver = screenComponent.getErrorMessageResolver()

    /**
     * Returns whatever router the screen component gives at call time; nothing is kept here.
     */
    fun router(): ScreenRouter = screenComponent.getScreenRouter()
}

/** The activity components the screens find are screen components; any other kind throws. */
fun app.di.providers.AppComponent.createPlayerComponent(module: AppRouter): TransformerQuickBuyComponent =
    TransformerQuickBuyComponent(this as AppComponent.ScreenComponent, module)
