package com.tordaria.zabava.ui.purchase.info.view

import app.module.AccountInfoModule
import app.refill.AppComponent

/** The activity's screen component, as the account info step finds it. */
typealias ScreenHost = AppComponent.ScreenComponent

/** The account info step's component under the activity's screen component. */
class AccountInfoComponent(private val screenComponent: ScreenHost, private val module: AccountInfoModule) {

    /** Builds the step's presenter through its module and sets the router and analytics sender. */
    fun inject(fragment: AccountInfoFragment) {
        fragment.presenter = module.provideAccountInfoPresenter(
            screenComponent.getRxSchedulers(),
            screenComponent.getPaymentsInteractor(),
            screenComponent.getResourceResolver()
        )
        fragment.router = screenComponent.getScreenRouter()
        fragment.analyticManager = screenComponent.appComponent.dependencies.getAnalyticEventSender()
    }
}

fun ScreenHost.plus(module: AccountInfoModule): AccountInfoComponent = AccountInfoComponent(this, module)
