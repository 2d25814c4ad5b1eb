package com.tordaria.zabava.ui.devices.view

import app.refill.ScreenComponentHolder
import com.tordaria.zabava.ui.devices.presenter.EditDevicesPresenter
import modules.AppModule

/** The device editing step's component under the activity's screen component. */
class EditDeviceComponent(
    private val screenComponent: ScreenComponentHolder,
    @Suppress("unused") private val module: AppModule
) {

    /** Builds the step's presenter on the app's bindings and sets the step's other fields. */
    fun inject(fragment: EditDeviceGuidedStepFragment) {
        val deps = screenComponent.appComponent.dependencies
        fragment.presenter = EditDevicesPresenter(
            deps.getDevicesInteractor(),
            screenComponent.getRxSchedulers(),
            screenComponent.getErrorMessageResolver(),
            screenComponent.getResourceResolver()
        )
        fragment.pinCodeHelper = deps.getChannelApi()
        fragment.router = screenComponent.getScreenRouter()
        fragment.analyticManager = deps.getAnalyticEventSender()
    }
}

fun ScreenComponentHolder.plus(module: AppModule): EditDeviceComponent = EditDeviceComponent(this, module)
