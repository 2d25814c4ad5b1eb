/*
 * Shows a leanback guided step asking the user to confirm deleting the Profile passed in the
 * arguments under "profile". Choosing yes hands that profile to the presenter, and choosing no
 * pops the back stack up to and including this fragment. The presenter then drives the view
 * through showProgress, hideProgress, showResult and showError. While deleting, the yes/no rows
 * are replaced by one progress row and the title changes; hideProgress puts both back. Injection
 * runs in onCreate before super, and the presenter gets the ChannelApi only in onViewCreated.
 */
package com.tordaria.zabava.ui.profile.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import com.tordaria.zabava.ui.profile.presenter.DeleteProfilePresenter
import app.refill.ActivityComponent
import app.refill.ProfileModule
import app.guidedactions.GuidanceMessageStylist
import app.guidedactions.ProgressGuidedAction
import app.guidedactions.ProgressIndicatorStylist
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import app.mvp2.ActionListFragment
import app.api.ChannelApi
import app.profile.view.ScreenView
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.tw.R
import app.toast.ToastHelper
import app.ui.support.findComponent

class DeleteProfileFragment : ActionListFragment(), ScreenView {
    /**
     * Not used by the fragment itself; it is handed to the presenter as its authInteractor once
     * the view exists.
     */
    @Inject
    lateinit var pinCodeHelper: ChannelApi

    @Inject
    @InjectPresenter
    lateinit var presenter: DeleteProfilePresenter

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.addAll(createActions())
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return ProgressIndicatorStylist()
    }

    /**
     * The title is the confirmation text naming the profile; the description and breadcrumb are
     * empty, and there is no icon.
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(getConfirmationMessage(), "", "", null)
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return GuidanceMessageStylist(0)
    }

    override fun onProvideTheme(): Int {
        return R.style.Theme_Tv_DefaultGuided
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            // The ids match those built in createActions: 1 is yes, 2 is no, and any other id is
            // ignored.
            1L -> {
                presenter.deleteProfile(profile)
            }
            2L -> popBackStackToGuidedStepSupportFragment(
                DeleteProfileFragment::class.java,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    /**
     * Read once, on first use, and requires a Profile stored under "profile" in the arguments.
     */
    private val profile by lazy { arguments!!.getSerializable("profile") as Profile }

    /**
     * Builds new action objects on every call, because both the initial setup and hideProgress
     * replace the whole list.
     */
    fun createActions(): List<GuidedAction> {
        return arrayListOf(
            GuidedAction.Builder(activity)
                .id(1L)
                .title(getString(R.string.yes))
                .build(),
            GuidedAction.Builder(activity)
                .id(2L)
                .title(getString(R.string.no))
                .build()
        )
    }

    fun getConfirmationMessage() =
        getString(R.string.are_you_sure_you_want_to_delete_profile, profile.name)

    override fun showError(error: String) {
        ToastHelper.error(requireContext(), error).show()
    }

    override fun showProgress() {
        val deletingAction = ProgressGuidedAction().also {
            it.title = getString(R.string.deleting)
        }
        // Swapping in a single progress row takes the yes/no choices off screen while the deletion
        // runs.
        actions = arrayListOf<GuidedAction>(deletingAction)
        guidanceStylist.titleView.setText(getString(R.string.deleting_profile, profile.name))
    }

    override fun showResult() {
        ToastHelper.success(
            requireContext(),
            getString(R.string.profile_was_successfully_deleted)
        )
            .show()
        // Closes the whole guided-step flow rather than just this step, since the deleted profile
        // has nothing to go back to.
        finishGuidedStepSupportFragments()
    }

    override fun hideProgress() {
        actions = createActions()
        // Focus is requested again after the rows are rebuilt, so the restored yes/no list can
        // take key input.
        view?.requestFocus()
        val title = getString(R.string.are_you_sure_you_want_to_delete_profile, profile.name)
        guidanceStylist.titleView.text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (findComponent(this) as ActivityComponent).plus(ProfileModule()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.authInteractor = pinCodeHelper
    }
}
