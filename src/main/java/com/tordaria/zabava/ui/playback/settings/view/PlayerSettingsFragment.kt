/*
 * Shows player settings as a two-level guided step: a list of settings, and for a chosen setting
 * the list of its values. The presenter drives both lists through updatePlayerSettingsActions and
 * updatePlayerSettingValuesActions, which rebuild guided actions and swap them in with
 * replaceActions. A click on a setting asks the presenter for its values, and a click on a value
 * asks it to update that value's state. Back or left either returns to the settings or closes the
 * screen. Settings the presenter reports are passed on to actionListener.
 */
package com.tordaria.zabava.ui.playback.settings.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import app.player.settings.PlayerSettingAction
import app.player.settings.PlayerSettingGuidedAction
import app.player.settings.PlayerSettingValue
import app.player.settings.PlayerSettingsActionPresenter
import com.tordaria.zabava.ui.playback.settings.presenter.PlayerSettingsPresenter
import app.util3.lazyUnsafe
import app.refill.AppComponent
import app.util3.withArguments
import app.mvp2.BackPressGuidedFragment
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import player.settings.PlayerSettingsView
import ru.rt.video.app.tw.R
import app.ui.support.findRouter
import app.ui.utils.getAttrColor

class PlayerSettingsFragment : BackPressGuidedFragment(), PlayerSettingsView {

    @Inject
    @InjectPresenter
    lateinit var presenter: PlayerSettingsPresenter

    /**
     * Receives each setting the presenter reports; when null, reports are dropped.
     */
    var actionListener: ((PlayerSettingAction) -> Unit)? = null

    /**
     * Read on first use from the arguments set by newInstance. The cast throws if they are
     * missing.
     */
    val playerActions: List<PlayerSettingAction> by lazyUnsafe {
        arguments?.getSerializable(ARG_LIST_PLAYER_ACTIONS) as List<PlayerSettingAction>
    }

    /**
     * Injected before super.onCreate, so the presenter is already set when the presenter binder
     * reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (findRouter(this) as AppComponent.ScreenComponent).injectPlayerSettingsFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun getThemeResId(): Int = R.style.Theme_Tv_PlayerSettings

    /**
     * On exit the background fades out at once while the step's hide animation runs.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) {
            AnimationUtils.loadAnimation(context, R.anim.player_guided_step_show_animantion)
        } else {
            animateBackground(0F, 0)
            AnimationUtils.loadAnimation(context, R.anim.player_guided_step_hide_animation)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // The root gets a fixed width from resources.
        setRootLayoutWidth(resources.getDimensionPixelSize(R.dimen.width_settings_guided_step), root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The background starts transparent and fades in after 700 ms, over the 150 ms set in
        // animateBackground.
        view.findViewById<View>(R.id.guidedstep_background).apply {
            alpha = 0F
            setBackgroundColor(requireContext().getAttrColor(R.color.bern_60))
            animateBackground(1F, 700)
        }
        val title = resources.getString(R.string.player_settings)
        setTitleText(title)
        // With no diff callback, setting actions replaces the list instead of diffing it;
        // replaceActions then notifies each row.
        actionsAdapter.setDiffCallback(null)
        actionsStylist.actionsGridView.setWindowAlignment(3)
    }

    // Back/left closes the screen from the settings list, or returns to it from a list of values
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Only createGuidedAction builds PlayerSettingGuidedAction, so this is true while the
            // settings list is shown.
            val isSubCategory = actions.any { it is PlayerSettingGuidedAction }
            if (isSubCategory) {
                // Both steps run: first the back-press hook, then the activity's back handling.
                backPressAction()
                requireActivity().onBackPressed()
            } else {
                // Restores the settings title before the presenter is asked for the settings
                // again.
                val title = resources.getString(R.string.player_settings)
                setTitleText(title)
                presenter.updateSettingsActions()
            }
            // Both keys are consumed in either branch; all other keys pass through.
            return true
        }
        return false
    }

    /**
     * Does nothing when the view is gone. Every fade uses the same 150 ms decelerating animation.
     */
    private fun animateBackground(alpha: Float, startDelay: Long) {
        view?.findViewById<View>(R.id.guidedstep_background)
            ?.animate()
            ?.apply {
                duration = 150L
                interpolator = animationInterpolator
                alpha(alpha)
                setStartDelay(startDelay)
                start()
            }
    }

    /**
     * requireContext throws if the fragment is detached. The action is built like the value
     * actions below, unchecked.
     */
    fun createGuidedAction(action: PlayerSettingAction): PlayerSettingGuidedAction {
        requireContext()
        val values = action.values
        return PlayerSettingGuidedAction().apply {
            // The action id is the setting id, which onActionClicked passes to the presenter.
            id = action.id
            title = action.title
            editTitle = null
            description = null
            editDescription = null
            icon = null
            isChecked = false
            // The input types keep their defaults: a setting is not
            // edited in place.
            isEnabled = true
            isFocusable = true
            // Enabled and focusable, as a built action is.
            // In no check set (the default): the presenter checks the values.
            subActions = null
            playerSettingValue = values
        }
    }

    /**
     * Clears the current list, swaps in the new one and notifies each index; for example, four new
     * actions lead to notifications for indexes 0 to 3.
     */
    fun replaceActions(newActions: List<GuidedAction>) {
        actions.clear()
        actions = newActions
        actionsAdapter?.setActions(newActions)
        actions.forEachIndexed { index, _ -> notifyActionChanged(index) }
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Builds the first list from the arguments, one action per setting.
        playerActions.forEach { actions.add(createGuidedAction(it)) }
    }

    /**
     * A setting click shows its title as the header and asks for its values. A value click sends
     * that value's id.
     */
    override fun onActionClicked(action: GuidedAction) {
        if (action is PlayerSettingGuidedAction) {
            val title = action.title
            setTitleText(title.toString())
            presenter.updateSettingValues(action.id)
        } else {
            presenter.updateSettingValueState(action.id)
        }
    }

    /**
     * No fragment transitions are set here; onCreateAnimation supplies the animations instead.
     */
    override fun onProvideFragmentTransitions() = Unit

    override fun createActionsStylist(): GuidedActionsStylist = PlayerSettingsActionPresenter()

    override fun createGuidanceStylist(): GuidanceStylist = PlayerSettingsButtonPresenter()

    /**
     * The cast relies on createActionsStylist returning a PlayerSettingsActionPresenter.
     */
    fun setTitleText(title: String?) {
        (actionsStylist as PlayerSettingsActionPresenter).setHeaderTitle(title)
    }

    /**
     * Rebuilds the settings list and then moves the selection, by id, to the chosen setting.
     */
    override fun updatePlayerSettingsActions(newActions: List<PlayerSettingAction>, selected: PlayerSettingAction?) {
        val guidedActions = newActions.map { createGuidedAction(it) }
        replaceActions(guidedActions)
        selectActionById(selected?.id)
    }

    override fun updatePlayerSettingValuesActions(newActions: List<PlayerSettingValue>) {
        // Each value becomes an action that is checked when the value is.
        val guidedActions = newActions.map { value ->
            requireContext()
            GuidedAction.Builder(context).build().apply {
                id = value.id
                title = value.name
                editTitle = null
                description = null
                editDescription = null
                icon = null
                // The input types keep the built defaults: a value is not
                // edited in place.
                isEnabled = true
                isFocusable = true
                // Built enabled and focusable; the checked value is marked.
                // Only the checked flag differs between the values.
                isChecked = value.isChecked
                // In no check set (the default): the presenter checks the values.
                subActions = null
            }
        }
        // Values are plain GuidedActions, which onKeyDown and onActionClicked tell apart from
        // settings.
        replaceActions(guidedActions)
    }

    override fun updatePlayerSettings(action: PlayerSettingAction) {
        actionListener?.invoke(action)
    }

    /**
     * Pops this step off the back stack and reports true.
     */
    override fun isEnabled(): Boolean {
        parentFragmentManager.popBackStack()
        return true
    }

    companion object {
        private const val ARG_LIST_PLAYER_ACTIONS = "ARG_LIST_PLAYER_ACTIONS"
        private val animationInterpolator = DecelerateInterpolator()

        /**
         * The list is stored under ARG_LIST_PLAYER_ACTIONS, where playerActions reads it.
         */
        fun newInstance(list: List<PlayerSettingAction>): PlayerSettingsFragment {
            val fragment = PlayerSettingsFragment()
            fragment.withArguments(ARG_LIST_PLAYER_ACTIONS to list)
            return fragment
        }
    }

}
