/*
 * Shows a guided TV screen that takes a four-digit PIN and hands each submission to PinPresenter,
 * either to set a new PIN or to verify the current one. The mode comes from the launch arguments
 * and decides the forward action's title, whether the show-PIN and reset actions appear, and the
 * heading text. The presenter answers through the PinView methods: it shows progress and errors in
 * the input field, starts the reset screen or closes this one. Injection runs in onCreate before
 * the base fragment's setup, so the presenter and router are set before any action can be clicked.
 */
package com.tordaria.zabava.ui.pin.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.EditTextWithProgress
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import com.tordaria.zabava.ui.pin.presenter.PinPresenter
import com.tordaria.zabava.ui.resetpincode.view.ResetPinCodeActivity
import app.leanback.presenter.BaseTvActivity
import app.util2.setFocusDelayedWithDefault
import app.util2.withExtras
import app.analytic.data.ScreenAnalyticData
import app.ui.support.DpadKeyDispatcher
import app.ui.support.ScreenRouter
import app.ui.support.seekToPosition
import app.guidedactions.GuidanceInputStylist
import javax.inject.Inject
import app.mvp2.BackPressGuidedFragment
import ui.ResultProvider
import modules.AppModule
import moxy.presenter.InjectPresenter
import app.util3.withArguments
import app.ui.click.postOnView
import app.ui.click.requestFocusOnLayout
import ru.rt.video.app.tw.R
import app.pinview.PinActionsStylist
import app.pinview.PinView
import timber.log.Timber
import app.clicks.KeyDownListener

class PinFragment : BackPressGuidedFragment(), PinView, KeyDownListener,
    ResultProvider {

    enum class Type {
        NEW_PIN, VERIFY_PIN
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: PinPresenter

    @Inject
    lateinit var router: ScreenRouter

    /**
     * Read lazily from the arguments, so it throws if the fragment was built without them;
     * newInstance is the way to supply them.
     */
    val type: Type by lazy { arguments!!.getSerializable(ARG_TYPE) as Type }
    /**
     * Falls back to an empty string when the key is missing.
     */
    private val oldPin: String by lazy { arguments!!.getString(ARG_OLD_PIN, "") }
    private val closeAfterValidation: Boolean by lazy { arguments!!.getBoolean(ARG_CLOSE_AFTER_VALIDATION) }

    /**
     * Flipped by the show-PIN action and sent to validatePin with every submission.
     */
    private var showPin = false

    private var analyticData: ScreenAnalyticData.ScreenData? = null

    /**
     * Looked up again on each access rather than cached; the cast fails once the view is gone, so
     * only call this while the view exists.
     */
    private val editTextWithProgress: EditTextWithProgress
        get() = view?.findViewById<View>(R.id.edit_text_with_progress) as EditTextWithProgress

    /**
     * List order is screen order: forward first, then show-PIN and reset for VERIFY_PIN only, and
     * cancel last, so NEW_PIN shows just two actions.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val forward = GuidedAction.Builder(activity)
            .id(ACTION_FORWARD)
            .title(if (type == Type.NEW_PIN) R.string.pin_save else R.string.pin_next)
            .build()

        actions.add(forward)
        if (type == Type.VERIFY_PIN) {

            val showPassword = GuidedAction.Builder(activity)
                .id(ACTION_SHOW_PIN)
                .build()
            actions.add(showPassword)

            val resetPin = GuidedAction.Builder(activity)
                .id(ACTION_RESET_PIN)
                .title(R.string.reset_pin)
                .build()
            actions.add(resetPin)
        }
        val cancel = GuidedAction.Builder(activity)
            .id(ACTION_CANCEL)
            .title(R.string.guided_step_message_cancel)
            .build()
        actions.add(cancel)
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist = PinActionsStylist()
    override fun onCreateGuidanceStylist(): GuidanceStylist = GuidanceInputStylist(0)

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            ACTION_FORWARD -> {
                // The length filter caps this at four characters, but shorter or empty input is
                // still passed on and left to the presenter to judge.
                val pin = editTextWithProgress.editText.text.toString()
                presenter.validatePin(pin, type, oldPin, showPin)
            }
            ACTION_SHOW_PIN -> {
                // The new state is the inverse of the action's checked state: an unchecked action
                // gives true, and the flag and the check mark stay in step.
                showPin = !action.isChecked
                action.isChecked = showPin
                seekToPosition(ACTION_SHOW_PIN)
            }
            ACTION_RESET_PIN -> presenter.resetPin()
            ACTION_CANCEL -> {
                router.goBack()
            }
        }
    }


    /**
     * Right moves focus to the actions column and left returns it to the PIN field after a delay,
     * both reported as handled; any other key counts as handled only if isDpadKey says it is a
     * D-pad key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                view?.findViewById<View>(R.id.action_fragment)?.requestFocus()
                true
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                setFocusDelayedWithDefault(editTextWithProgress.editText, false, 1)
                true
            }
            else -> {
                DpadKeyDispatcher.INSTANCE.isDpadKey(keyCode)
            }
        }
    }

    override fun onProvideTheme() = R.style.Theme_Tv_DefaultGuided

    override fun onDestroyView() {
        editTextWithProgress.editText.postOnView()
        // The second argument is true only when the view goes away for good, and false during a
        // configuration change such as rotation.
        presenter.onViewDestroyed(type, !requireActivity().isChangingConfigurations)
        super.onDestroyView()
    }

    override fun isEnabled(): Boolean {
        // Each call pops this fragment off the back stack before reporting true.
        onPinChanged()
        return true
    }

    override fun onPinChanged() {
        requireFragmentManager().popBackStack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // On a successful return from the reset screen, the old input is cleared, focus goes back
        // to the field once laid out, and the first action (forward) is selected.
        if (requestCode == PIN_RESET_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            editTextWithProgress.editText.text.clear()
            editTextWithProgress.post { editTextWithProgress.editText.requestFocusOnLayout() }
            setSelectedActionPosition(0)
        }
    }

    /**
     * Null until the presenter delivers screen data through showAnalyticData.
     */
    override fun getResult() = analyticData

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.view?.findViewById<View>(R.id.title) as TextView).text = getTitle()
        (this.view?.findViewById<View>(R.id.title_description) as TextView).text = when (type) {
            Type.VERIFY_PIN -> getString(R.string.enter_old_pin_hint)
            else -> ""
        }

        // Replaces any filters already on the field with a single four-character limit.
        editTextWithProgress.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
        editTextWithProgress.editText.requestFocusOnLayout()

        // Key presses in the PIN input go through the fragment's key handling
        editTextWithProgress.editText.setOnKeyListener { _, keyCode, event -> onKeyDown(keyCode, event) }
    }

    override fun showAnalyticData(data: ScreenAnalyticData.ScreenData) {
        super.showAnalyticData(data)
        analyticData = data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as BaseTvActivity).activityComponent.plus(AppModule()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun showErrorWithArgs(textResId: Int, vararg args: Any) {
        showErrorMessage(getString(textResId, *args))
    }

    override fun showErrorMessage(title: String) {
        editTextWithProgress.showError(title)
    }

    override fun showRetryError() {
        editTextWithProgress.editText.postOnView()
        // When the screen was opened to close after validation, a retry error also pops it off the
        // back stack.
        if (closeAfterValidation) {
            requireFragmentManager().popBackStack()
        }
    }

    override fun startResetPin(email: String, phone: String) {
        val intent = Intent(requireContext(), ResetPinCodeActivity::class.java)
        // The contact details travel as the "email" and "phone" extras; the outcome comes back to
        // onActivityResult under PIN_RESET_REQUEST_CODE.
        intent.withExtras("email" to email, "phone" to phone)
        startActivityForResult(intent, PIN_RESET_REQUEST_CODE)
    }

    override fun showProgress() = editTextWithProgress.showProgress()

    override fun hideProgress() = editTextWithProgress.hideProgress()

    override fun showPinError() {
        Timber.d("Pin validation wasn't success")
        showErrorMessage(getString(R.string.wrong_pin_entered))
    }

    /**
     * Also used by the presenter binder to label the default screen analytics.
     */
    fun getTitle() = when (type) {
        Type.NEW_PIN -> getString(R.string.enter_new_pin)
        Type.VERIFY_PIN -> getString(R.string.enter_pin)
    }

    companion object {
        private const val ACTION_FORWARD = 1L
        private const val ACTION_CANCEL = 2L
        private const val ACTION_SHOW_PIN = 3L
        private const val ACTION_RESET_PIN = 4L

        private const val PIN_RESET_REQUEST_CODE = 1

        private const val ARG_TYPE = "type"
        private const val ARG_BUNDLE = "bundle"
        private const val ARG_OLD_PIN = "old_pin"

        private const val ARG_CLOSE_AFTER_VALIDATION = "close_after_validation"

        fun newInstance(type: Type, bundle: Bundle?, oldPin: String?, closeAfterValidation: Boolean): PinFragment {
            val pinFragment = PinFragment()

            // The type argument is required, since the type property casts it without a null
            // check.
            pinFragment.withArguments(
                ARG_TYPE to type,
                ARG_BUNDLE to bundle,
                ARG_OLD_PIN to oldPin,
                ARG_CLOSE_AFTER_VALIDATION to closeAfterValidation
            )
            return pinFragment
        }
    }
}
