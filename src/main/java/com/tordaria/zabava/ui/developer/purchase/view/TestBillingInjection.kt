package com.tordaria.zabava.ui.developer.purchase.view

import app.di.providers.PresenterProvider
import app.refill.AppComponent
import billing.BillingModule
import com.tordaria.zabava.ui.developer.purchase.presenter.TestBillingPresenter
import common.FragmentComponent
import javax.inject.Provider

/** The purchase subcomponent of the host's screen component, for the billing test screen. */
fun FragmentComponent.plus(module: BillingModule): TestBillingComponent =
    TestBillingComponent(screenComponent, module)

/** Injects the billing test screen: its presenter is built by the billing module's factory. */
class TestBillingComponent(
    private val screenComponent: AppComponent.ScreenComponent,
    private val module: BillingModule
) {

    fun inject(fragment: TestBillingFragment) {
        val billingManager = Provider<Any> { screenComponent.billingManager() }
        val resourceResolver = Provider<Any> { screenComponent.getResourceResolver() }
        fragment.presenter = PresenterProvider(module, billingManager, resourceResolver).get() as TestBillingPresenter
    }
}
