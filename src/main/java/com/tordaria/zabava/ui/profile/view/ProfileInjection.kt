/*
 * Builds the component behind each profile screen (removal, actions, edit, list, new profile) from
 * the activity's component and a screen module. Each component's inject reads the app dependencies
 * and the activity component's services, has the module build the presenter from them, and fills
 * the fragment's fields. The overloads of plus and createPopupFactory pick the component class by
 * the type of module passed in. Several inject methods set a fragment field first and then pass
 * that same field to the presenter, so the fragment and its presenter share one instance.
 */
package com.tordaria.zabava.ui.profile.view

import app.refill.ActivityComponent
import app.refill.ProfileModule
import modules.EditProfileModule
import modules.ScreenArgs
import modules.ScreenModule

/** The profile removal step's component under the activity's screen component. */
class DeleteProfileComponent(private val screenComponent: ActivityComponent, private val module: ProfileModule) {

    fun inject(fragment: DeleteProfileFragment) {
        // Dependencies are read on every inject; the component keeps only the activity component
        // and the module.
        val deps = screenComponent.appComponent.dependencies
        // This must stay above the presenter line, which reads the field back to give the
        // presenter the fragment's own instance.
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
        // This is set before the presenter is built, which receives the same instance through this
        // field.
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

/**
 * These overloads differ only by module type: a ProfileModule yields the removal component and a
 * ScreenModule the actions component.
 */
fun ActivityComponent.plus(module: ProfileModule): DeleteProfileComponent = DeleteProfileComponent(this, module)

fun ActivityComponent.plus(module: ScreenModule): ProfileActionsComponent = ProfileActionsComponent(this, module)

/** The profile edit screen's component under the activity's screen component. */
class EditProfileComponent(private val screenComponent: ActivityComponent, private val module: EditProfileModule) {

    fun inject(fragment: EditProfileFragment) {
        val deps = screenComponent.appComponent.dependencies
        fragment.pinCodeHelper = deps.getChannelApi()
        fragment.router = screenComponent.getScreenRouter()
        // Like the pin code helper, this is set first because the presenter reads it back from the
        // fragment.
        fragment.profilePrefs = deps.getSessionInteractor()
        fragment.editProfilePresenter = module.provideEditProfilePresenter(
            deps.getProfileApi(),
            screenComponent.getRxSchedulers(),
            fragment.pinCodeHelper,
            fragment.profilePrefs
        )
        fragment.analyticManager = deps.getAnalyticEventSender()
    }
}

/** The profile list screen's component under the activity's screen component. */
class ProfilesListComponent(private val screenComponent: ActivityComponent, private val module: ScreenArgs) {

    fun inject(fragment: ProfilesListFragment) {
        val deps = screenComponent.appComponent.dependencies
        fragment.itemViewClickedListener = screenComponent.contentClickHandler()
        fragment.uiCalculator = deps.getLayoutCalculator()
        fragment.pinCodeHelper = deps.getChannelApi()
        fragment.router = screenComponent.getScreenRouter()
        fragment.analyticManager = deps.getAnalyticEventSender()
        // The presenter is built last, once the pin code helper it reads from the fragment is set.
        fragment.presenter = module.provideProfilesListPresenter(
            deps.getAgeLevelApi(),
            deps.getProfileApi(),
            screenComponent.getRxSchedulers(),
            fragment.pinCodeHelper,
            screenComponent.getErrorMessageResolver()
        )
    }
}

/**
 * Same pattern under another name: an EditProfileModule yields the edit component and ScreenArgs
 * the list component.
 */
fun ActivityComponent.createPopupFactory(module: EditProfileModule): EditProfileComponent = EditProfileComponent(this, module)

fun ActivityComponent.createPopupFactory(module: ScreenArgs): ProfilesListComponent = ProfilesListComponent(this, module)

/** Module of the new-profile screen: provides its presenter. */
class NewProfileModule {

    // Builds a new presenter on every call, passing the five dependencies through in this order.
    fun provideNewProfilePresenter(
        profileApi: profile.ProfileApi,
        ageLevelApi: profile.AgeLevelApi,
        rxSchedulers: schedulers.RxSchedulers,
        resourceResolver: app.util4.ResourceResolver,
        errorMessageResolver: app.ui.support.ErrorMessageResolver
    ): com.tordaria.zabava.ui.profile.presenter.NewProfilePresenter =
        com.tordaria.zabava.ui.profile.presenter.NewProfilePresenter(profileApi, ageLevelApi, rxSchedulers, resourceResolver, errorMessageResolver)
}

/** The new-profile screen's component under the activity's screen component. */
class NewProfileComponent(private val screenComponent: ActivityComponent, private val module: NewProfileModule) {

    fun inject(fragment: NewProfileFragment) {
        val deps = screenComponent.appComponent.dependencies
        // The presenter takes no field from the fragment, so the order of the assignments here
        // does not matter.
        fragment.presenter = module.provideNewProfilePresenter(
            deps.getProfileApi(),
            deps.getAgeLevelApi(),
            screenComponent.getRxSchedulers(),
            screenComponent.getResourceResolver(),
            screenComponent.getErrorMessageResolver()
        )
        fragment.router = screenComponent.getScreenRouter()
        fragment.analyticManager = deps.getAnalyticEventSender()
    }
}

fun ActivityComponent.plus(module: NewProfileModule): NewProfileComponent = NewProfileComponent(this, module)
