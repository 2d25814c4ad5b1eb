package com.tordaria.zabava.ui.accountsettings.change.view

import app.refill.AccountSettingsChangeModule
import app.refill.AppComponent

/** The activity's screen component, as the account change step finds it. */
typealias AccountSettingsHost = AppComponent.ScreenComponent

/** The account change step's component under the activity's screen component. */
class AccountSettingsChangeComponent(
    private val screenComponent: AccountSettingsHost,
    private val module: AccountSettingsChangeModule
) {

    fun inject(fragment: AccountSettingsChangeFragment) {
        fragment.presenterFactory = module.provideAccountSettingsFactory(screenComponent)
        fragment.router = screenComponent.getScreenRouter()
        fragment.analyticManager = screenComponent.appComponent.dependencies.getAnalyticEventSender()
    }
}

fun AccountSettingsHost.plus(module: AccountSettingsChangeModule): AccountSettingsChangeComponent =
    AccountSettingsChangeComponent(this, module)
