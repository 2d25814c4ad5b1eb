/*
 * A leanback guided step where the user types a profile name and saves it. Saving updates the
 * given profile when the fragment has a target fragment and creates a new profile otherwise, from
 * either the Save action or a confirm key in the text field. The presenter talks back through
 * ProgressStateView: errors and a progress spinner go to the input field, navigation runs on the
 * injected router, and the latest analytic screen data is cached for getResult.
 */
package com.tordaria.zabava.ui.profile.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.leanback.widget.EditTextWithProgress
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction

import app.analytic.data.ScreenAnalyticData
import app.refill.AppComponent
import app.ui.click.requestFocusOnLayout
import app.mvp2.ActionListFragment
import app.ui.support.ScreenRouter
import app.ui.support.findRouter
import ui.ResultProvider
import app.guidedactions.GuidanceInputStylist
import app.util3.lazyUnsafe
import app.profile.view.ProgressStateView
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.tw.R
import com.tordaria.zabava.ui.profile.presenter.NewProfilePresenter
import moxy.presenter.InjectPresenter
import javax.inject.Inject

class NewProfileFragment : ActionListFragment(), ProgressStateView, ResultProvider {
    @Inject
    @InjectPresenter
    lateinit var presenter: NewProfilePresenter

    /**
     * Evaluated once, on the first save, and never rechecked; it alone picks update or create,
     * whatever the arguments hold.
     */
    private val hasTargetFragment by lazyUnsafe { targetFragment != null }

    private var analyticData: ScreenAnalyticData.ScreenData? = null

    @Inject
    lateinit var router: ScreenRouter

    /**
     * Read only on the update path, so creating needs no arguments; updating needs ARG_PROFILE to
     * hold a Profile, or the force-unwrap or cast throws.
     */
    private val profile by lazyUnsafe { arguments!!.getSerializable(ARG_PROFILE) as Profile }

    /**
     * Injection runs before super.onCreate so the presenter and router fields are already set when
     * base-class setup runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (findRouter() as AppComponent.ScreenComponent).plus(NewProfileModule())
                .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist = GuidanceInputStylist(0)

    override fun onProvideTheme(): Int = R.style.Theme_Tv_DefaultGuided

    /**
     * These ids must match the branches in onGuidedActionClicked: 1 saves and 2 goes back.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.add(GuidedAction.Builder(activity).id(1L).title(R.string.new_profile_save).build())
        actions.add(GuidedAction.Builder(activity).id(2L).title(R.string.guided_step_message_back).build())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focusing the field on layout lets typing start at once, and the key listener lets a
        // confirm key save without moving focus to the Save action.
        this.view!!.findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).editText.apply {
            requestFocusOnLayout()
            setOnKeyListener(FragmentKeyListener())
        }
        this.view!!.findViewById<TextView>(ru.rt.video.app.tw.R.id.title).text = getString(R.string.new_profile_input_profile_name)
        this.view!!.findViewById<TextView>(R.id.title_description).text = getString(R.string.new_profile_hint)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        // Any other id is ignored.
        when (action.id) {
            1L -> {
                val p = presenter
                if (hasTargetFragment) {
                    val profile = profile
                    p.updateProfile(profile, profileName)
                } else {
                    p.createProfile(profileName)
                }
            }
            2L -> router.close()
        }
    }

    override fun showError(errorMessage: String) {
        view!!.findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).showError(errorMessage)
    }

    override fun updateProgressState(visible: Boolean) {
        if (visible) {
            view!!.findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).showProgress()
        } else {
            view!!.findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).hideProgress()
        }
    }

    override fun navigate(lambda: ScreenRouter.() -> Unit) {
        router.lambda()
    }

    /**
     * Stays null until the presenter first calls showAnalyticData.
     */
    override fun getResult(): ScreenAnalyticData.ScreenData? = analyticData

    override fun showAnalyticData(screenAnalyticData: ScreenAnalyticData.ScreenData) {
        super.showAnalyticData(screenAnalyticData)
        analyticData = screenAnalyticData
    }

    /**
     * Read fresh from the field on each save, so it needs the view to exist; an empty name goes to
     * the presenter unchanged.
     */
    private val profileName: String
        get() {
            return view!!.findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).editText.text.toString()
        }

    // Saves the profile when a confirm key is pressed in the name field
    inner class FragmentKeyListener : View.OnKeyListener {
        override fun onKey(view: View, keyCode: Int, event: KeyEvent?): Boolean {
            // Only key-down triggers a save, so one press saves once; key-up and a null event fall
            // through to the field.
            if (event?.action != KeyEvent.ACTION_DOWN ) return false

            val p = presenter
            val needSaveCreate = (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BUTTON_A || keyCode == KeyEvent.KEYCODE_BUTTON_START)
            if (needSaveCreate) {
                if (hasTargetFragment) {
                    val profile = profile
                    p.updateProfile(profile, profileName)
                } else {
                    p.createProfile(profileName)
                }
                // Consuming the key keeps the field from handling the same confirm press.
                return true
            }
            // Other keys are left to the EditText so ordinary typing still works.
            return false
        }
    }

    companion object {
        const val ARG_PROFILE = "ARG_PROFILE"

        /** The step that renames [profile]: the name it saves goes to that profile. */
        fun newInstance(profile: Profile) = NewProfileFragment().apply {
            // Only the profile goes into the arguments; the update path still needs the caller to
            // set a target fragment.
            arguments = Bundle().apply { putSerializable(ARG_PROFILE, profile) }
        }
    }
}
