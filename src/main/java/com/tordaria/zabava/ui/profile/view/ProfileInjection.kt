package com.tordaria.zabava.ui.profile.view

import app.refill.ActivityComponent
import app.refill.ProfileModule
import modules.ScreenModule

/** The profile removal step's component under the activity's screen component. */
class DeleteProfileComponent(private val screenComponent: ActivityComponent, private val module: ProfileModule) {

    fun inject(fragment: DeleteProfileFragment) {
        val deps = screenComponent.appComponent.dependencies
        fragment.pinCodeHelper = deps.getChannelApi()
        fragment.presenter = module.provideDeleteProfilePresenter(
            deps.getProfileApi(),
            screenComponent.getRxSchedulers(),
            fragment.pinCodeHelper,
            screenComponent.getErrorMessageResolver()
        )
        fragment.analyticManager = deps.getAnalyticEventSender()
    }
}

/** The profile actions step's component under the activity's screen component. */
class ProfileActionsComponent(private val screenComponent: ActivityComponent, private val module: ScreenModule) {

    fun inject(fragment: ProfileActionsStepFragment) {
        val deps = screenComponent.appComponent.dependencies
        fragment.pinCodeHelper = deps.getChannelApi()
        fragment.router = screenComponent.getScreenRouter()
        fragment.presenter = module.provideProfileActionsPresenter(
            screenComponent.getRxSchedulers(),
            screenComponent.getErrorMessageResolver(),
            fragment.pinCodeHelper,
            screenComponent.getResourceResolver()
        )
        fragment.analyticManager = deps.getAnalyticEventSender()
    }
}

fun ActivityComponent.plus(module: ProfileModule): DeleteProfileComponent = DeleteProfileComponent(this, module)

fun ActivityComponent.plus(module: ScreenModule): ProfileActionsComponent = ProfileActionsComponent(this, module)
