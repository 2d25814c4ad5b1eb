/*
 * Shows a leanback guided-step screen of actions for one profile, built from a Profile, an
 * age-level list and a current-profile flag read from the fragment arguments. Select and edit
 * clicks go to the presenter, while remove opens DeleteProfileFragment directly. The
 * ProfileActionsView overrides let the presenter reopen the action list, open the edit step, show
 * a toast error or drive the router.
 */
package com.tordaria.zabava.ui.profile.view

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.tordaria.zabava.ui.profile.presenter.ProfileActionsPresenter
import app.refill.AppComponent
import app.mvp2.ActionListFragment
import javax.inject.Inject
import modules.ScreenModule
import moxy.presenter.InjectPresenter
import app.ui.support.ScreenRouter
import androidx.leanback.app.GuidedStepSupportFragment
import app.ui.support.findRouter
import app.api.ChannelApi
import app.profile.view.ProfileActionsView
import ru.rt.video.app.networkdata.data.AgeLevelList
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.networkdata.data.ProfileType
import ru.rt.video.app.tw.R
import app.guidedactions.GuidanceInputStylist
import app.toast.ToastHelper

class ProfileActionsStepFragment : ActionListFragment(), ProfileActionsView {

    @Inject
    @InjectPresenter
    lateinit var presenter: ProfileActionsPresenter

    @Inject
    lateinit var pinCodeHelper: ChannelApi

    @Inject
    lateinit var router: ScreenRouter

    /**
     * Injection runs before super.onCreate so the lateinit presenter is set before the superclass
     * setup can read it. The cast throws if the found router is not a ScreenComponent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (findRouter(this) as AppComponent.ScreenComponent)
                .plus(ScreenModule())
                .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the injected ChannelApi to the presenter once the view exists.
        presenter.authInteractor = pinCodeHelper
    }

    val profile: Profile by lazy {
        // Throws if the fragment was created without arguments. The same key is reused when
        // passing the profile to EditProfileFragment.
        arguments!!.getSerializable("profile_arg") as Profile
    }

    private val ageLevelList: AgeLevelList by lazy {
        arguments!!.getSerializable("age_level_list_arg") as AgeLevelList
    }

    private val isCurrentProfile: Boolean by lazy {
        // If the key is absent, getBoolean yields false, so the profile is treated as not current
        // and select is offered.
        arguments!!.getBoolean("ARG_IS_CURRENT_PROFILE")
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.addAll(createActions())
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // MASTER and CHILD profiles get their own icons; any other type falls back to the default
        // icon.
        val icon = when (profile.type) {
            ProfileType.MASTER -> R.drawable.profile_master
            ProfileType.CHILD -> R.drawable.profile_child
            else -> R.drawable.profile_default
        }
        val ageLimit = ageLevelList.findForId(profile.defaultAgeLimitId)
        // If no age level matches defaultAgeLimitId, an empty name is inserted into the age-limit
        // text.
        val description =
            getString(R.string.profile_action_age_limit, ageLimit?.name.orEmpty()) + "\n"

        return GuidanceStylist.Guidance(
            profileTitle,
            description,
            null,
            requireContext().getDrawable(icon)
        )
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist = GuidanceInputStylist(0)

    override fun onGuidedActionClicked(action: GuidedAction) {
        // Action ids: 1 - select, 2 - edit, 3 - remove
        when (action.id) {
            1L -> presenter.onSelectProfileClicked(profile)
            2L -> presenter.onEditProfileClicked()
            3L -> {
                val fragmentManager = requireFragmentManager()
                val fragment = DeleteProfileFragment()
                fragment.arguments = Bundle().apply {
                    // Passes the profile under the key "profile", not "profile_arg".
                    putSerializable("profile", profile)
                }
                GuidedStepSupportFragment.add(fragmentManager, fragment, R.id.guided_step_container)
            }
        }
    }

    override fun showAllActions() {
        // Replaces the whole current action list with a freshly built one.
        actions = createActions()
        view?.requestFocus()
    }

    override fun onProvideTheme() = R.style.Theme_Tv_DefaultGuided

    /**
     * Builds the actions in a fixed order: select, then edit, then remove. For the current profile
     * only edit appears. A removable profile that is not current gets all three actions.
     */
    private fun createActions(): List<GuidedAction> {
        val actions = mutableListOf<GuidedAction>()

        if (!isCurrentProfile) {
            actions.add(
                GuidedAction.Builder(activity)
                    .id(1L)
                    .title(R.string.profile_action_select)
                    .build()
            )
        }

        actions.add(
            GuidedAction.Builder(activity)
                .id(2L)
                .title(R.string.profile_action_edit)
                .build()
        )

        if (profile.isRemovable && !isCurrentProfile) {
            actions.add(
                GuidedAction.Builder(activity)
                    .id(3L)
                    .title(R.string.profile_action_remove)
                    .build()
            )
        }

        return actions
    }

    /**
     * Formatted again from profile.name on every read.
     */
    val profileTitle: String
        get() = getString(R.string.profile_name, profile.name)

    override fun showError(error: String) {
        ToastHelper.makeToast(requireContext(), error).show()
    }

    override fun showEditProfile() {
        val fragmentManager = requireFragmentManager()
        val fragment = EditProfileFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("profile_arg", profile)
            putSerializable("age_level_list_arg", ageLevelList)
        }
        GuidedStepSupportFragment.add(fragmentManager, fragment, R.id.guided_step_container)
    }

    override fun navigate(lambda: ScreenRouter.() -> Unit) {
        // Runs the given block with the injected router as its receiver.
        router.lambda()
    }
}
