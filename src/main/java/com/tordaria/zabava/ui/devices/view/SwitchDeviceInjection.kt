package com.tordaria.zabava.ui.devices.view

import app.refill.AppComponent
import com.tordaria.zabava.ui.devices.presenter.SwitchDevicePresenter
import routing.AppRouter

/** The device switching step's component under the activity's screen component. */
class SwitchDeviceComponent(
    private val screenComponent: AppComponent.ScreenComponent,
    @Suppress("unused") private val module: AppRouter
) {

    /** Builds the step's presenter on the app's bindings and sets its router. */
    fun inject(fragment: SwitchDeviceGuidedStepFragment) {
        val deps = screenComponent.appComponent.dependencies
        fragment.presenter = SwitchDevicePresenter(
            deps.getDevicesInteractor(),
            deps.getLoginInteractor(),
            screenComponent.getRxSchedulers(),
            screenComponent.getErrorMessageResolver(),
            screenComponent.getNavigator()
        )
        fragment.router = screenComponent.getScreenRouter()
        fragment.analyticManager = deps.getAnalyticEventSender()
    }
}

/** The activity's component is its screen component; throws if it is another kind. */
fun app.di.providers.AppComponent.provideDeviceSettingsComponent(module: AppRouter): SwitchDeviceComponent =
    SwitchDeviceComponent(this as AppComponent.ScreenComponent, module)
