package com.tordaria.zabava.ui.purchase.billing.view

import app.refill.BillingComponent
import com.tordaria.zabava.ui.purchase.billing.presenter.BillingConfirmPresenter
import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter
import app.billing.di.BillingPresenterProvider
import app.purchase2.AccountChooserHandler
import billing.BillingModule
import javax.inject.Provider

/** Injects the payment confirmation step: the router, its presenter and the base analytics sender. */
fun BillingComponent.inject(fragment: BillingConfirmGuidedStepFragment) {
    fragment.router = getScreenRouter()
    fragment.presenter = BillingConfirmPresenter(getPaymentsInteractor())
    fragment.analyticManager = appComponent.dependencies.getAnalyticEventSender()
}

/** The billing screen's component: the screen component plus the values the screen was opened with. */
class BillingScreenComponent(private val screenComponent: BillingComponent, private val module: BillingModule) {

    /** Builds the screen's presenter through its provider and sets the router and the account picker. */
    fun inject(fragment: BillingFragment) {
        val deps = screenComponent.appComponent.dependencies
        val presenter = BillingPresenterProvider(
            module,
            Provider { screenComponent.billingManager() },
            Provider { deps.getPurchaseRepository() },
            Provider { screenComponent.getPaymentsInteractor() },
            Provider { screenComponent.getRxSchedulers() },
            Provider { screenComponent.getErrorMessageResolver() },
            Provider { screenComponent.getResourceResolver() },
            Provider { deps.getAnalyticEventSender() },
            Provider { deps.getAppsFlyerAnalyticManager() },
            Provider { deps.getChannelApi() },
            Provider { deps.getBillingEventsManager() },
            Provider { deps.getCacheManager() },
            Provider { deps.getProfileApi() },
            Provider { screenComponent.getScreenRouter() }
        ).get() as BillingPresenter
        fragment.presenter = presenter
        fragment.router = screenComponent.getScreenRouter()
        fragment.billingHelper = AccountChooserHandler(presenter)
    }
}

fun BillingComponent.plus(module: BillingModule): BillingScreenComponent = BillingScreenComponent(this, module)
