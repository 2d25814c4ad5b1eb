package app.refill

import accountsettings.AccountSettingsFactory

/** Module of the account change steps: provides the factory their presenters are built from. */
class AccountSettingsChangeModule {

    fun provideAccountSettingsFactory(screenComponent: AppComponent.ScreenComponent): AccountSettingsFactory {
        val deps = screenComponent.appComponent.dependencies
        return AccountSettingsFactory(
            screenComponent.getResourceResolver(),
            deps.getSettingsInteractor(),
            deps.getLoginInteractor(),
            screenComponent.getRxSchedulers(),
            screenComponent.getErrorMessageResolver()
        )
    }
}
