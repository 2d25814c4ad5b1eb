/*
 * Shows one account settings step on a guided TV screen as an input field plus a list of actions.
 * newInstance stores the step in the arguments, and the presenters binder reads it there to build
 * the matching presenter. The presenter drives this view: it sets the title and description, the
 * actions, the input shaping (numbers, phone mask, password, auto-accept) and the progress or
 * error state. Clicks and typed text go back to the presenter through onActionSelected and
 * onInputConfirmed. The resend action stays disabled behind a countdown whose remaining time is
 * carried across state saves. When a change succeeds, the fragment sets the activity result and
 * finishes the activity.
 */
package com.tordaria.zabava.ui.accountsettings.change.view

import account.settings.model.AccountSettingsChangeAction
import accountsettings.AccountSettingsFactory
import account.settings.model.AccountChangeStep
import app.analytic.data.ScreenAnalyticData.ScreenData as ScreenAnalyticData
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.EditTextWithProgress
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.SharedKeyListener
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedActionsStylist
import rd.ChangeSettingsView
import rd.ResendCodeTimer
import com.evernote.android.state.State
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
import app.refill.AccountSettingsChangeModule
import extensions.putArguments
import app.guidedactions.GuidanceInputStylist
import app.guidedactions.GuidedStepMultipleActionsFragment
import app.guidedactions.MultilineTitleStylist
import javax.inject.Inject
import com.redmadrobot.inputmask.MaskedTextChangedListener
import moxy.presenter.InjectPresenter
import app.mvp2.ActionListFragment
import ui.ResultProvider
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.networkdata.data.NotificationResponse
import ru.rt.video.app.tw.R
import app.ui.support.ScreenRouter
import app.ui.support.SimpleTextWatcher
import app.ui.support.findComponent
import app.ui.click.postOnView
import app.ui.click.requestFocusOnLayout

/**
 * Shows one account settings step as an input field plus actions; the concrete presenter depends
 * on the AccountChangeStep passed to newInstance.
 */
class AccountSettingsChangeFragment : ActionListFragment(), ChangeSettingsView,
    GuidedStepMultipleActionsFragment.ActionCallback, ResultProvider {

    /**
     * Read by the presenters binder when it creates the presenter, so it has to be injected first.
     */
    @Inject
    lateinit var presenterFactory: AccountSettingsFactory

    @InjectPresenter
    lateinit var presenter: AccountSettingsChangePresenter

    @Inject
    lateinit var router: ScreenRouter

    /**
     * Holds the most recently built action that has isResendAction set. Each call to showActions
     * replaces it.
     */
    @JvmField var resendAction: GuidedAction? = null
    private var redoTimer: CountDownTimer? = null
    private var analyticData: ScreenAnalyticData? = null
    /**
     * Id of the action whose click submits the typed text. It stays null until showActions runs,
     * and while it is null, every click is passed on as a selection.
     */
    private var selectedActionId: Long? = null

    /**
     * Set from saved state. When it is not DEFAULT_STATE, showActions uses it instead of the
     * action's own delay, then resets it.
     */
    @State
    @JvmField var millisUntilEnableRedoAction: Long = DEFAULT_STATE
    /**
     * Wall-clock time of the last onSaveInstanceState, used to shorten the restored delay by the
     * time that has elapsed.
     */
    @State
    var timeOfFragmentDestroyingInMillis: Long = DEFAULT_STATE

    /**
     * Looked up on every access. The cast throws while the fragment has no view, that is, before
     * onCreateView or after onDestroyView.
     */
    private val editTextWithProgress: EditTextWithProgress
        get() = view?.findViewById<View>(R.id.edit_text_with_progress) as EditTextWithProgress

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenterFactory and router are set before the
        // superclass's creation work can ask the binder for a presenter.
        findComponent<AccountSettingsHost>(this).plus(AccountSettingsChangeModule()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Stops the countdown along with the view it updates. showActions starts a new timer when
        // it runs again.
        redoTimer?.cancel()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // remembered so that the remaining resend delay can be recomputed after restoring
        timeOfFragmentDestroyingInMillis = System.currentTimeMillis()
        super.onSaveInstanceState(outState)
    }

    override fun showActions(actions: List<AccountSettingsChangeAction>, selectedActionId: Long) {
        this.selectedActionId = selectedActionId
        // An action is enabled only when its resendAfterSeconds equals NO_RESEND (0). A resend
        // action with a delay starts out disabled.
        val guidedActions = actions.map { action ->
            val context = requireContext()
            val id = action.id
            val title = context.getString(action.titleResId)
            GuidedAction.Builder(context)
                .id(id)
                .title(title)
                .enabled(action.resendAfterSeconds == NO_RESEND)
                .build()
                .apply {
                    // Worked example: a saved delay of 45000 ms, saved 10000 ms ago, gives (45000
                    // - 10000) / 1000 = 35 seconds. Integer division drops the remainder, so 35900
                    // ms also gives 35 seconds.
                    if (action.isResendAction) {
                        resendAction = this
                        // a saved delay is reduced by the time that passed since the state was saved
                        val seconds: Int = if (millisUntilEnableRedoAction != DEFAULT_STATE) {
                            (millisUntilEnableRedoAction - (System.currentTimeMillis() - timeOfFragmentDestroyingInMillis)).div(1000).toInt()
                        } else action.resendAfterSeconds
                        // clearing value after it has been used once
                        millisUntilEnableRedoAction = DEFAULT_STATE
                        // Cancelling first means that repeated showActions calls leave only one
                        // countdown running.
                        redoTimer?.cancel()
                        redoTimer = ResendCodeTimer(this@AccountSettingsChangeFragment, seconds * 1000L).apply { start() }
                    }
                }
        }
        this.actions = guidedActions
        // The adapter may not exist yet; in that case only the actions field holds the new list.
        actionsAdapter?.setActions(guidedActions)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts the initial focus in the input field once layout finishes, and shares the
        // fragment's key handling with that field.
        requestFocusOnLayout(editTextWithProgress.editText)
        editTextWithProgress.editText.setOnKeyListener(SharedKeyListener(this))
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        val actionId = action.id
        // Clicking the selected action submits the current text. Clicking any other action is
        // reported to the presenter as a selection.
        if (actionId != selectedActionId) {
            requirePresenter().onActionSelected(action.id)
        } else {
            requirePresenter().onInputConfirmed(editTextWithProgress.editText.text.toString())
        }
    }

    /**
     * Clicks arriving through ActionCallback are always treated as selections, never as text
     * submission.
     */
    override fun onActionClicked(actionId: Long) {
        requirePresenter().onActionSelected(actionId)
    }

    override fun getThemeResId(): Int = R.style.Theme_Tv_DefaultGuided

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return MultilineTitleStylist()
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return GuidanceInputStylist(0)
    }

    override fun setInputTypeAsNumber() {
        editTextWithProgress.editText.inputType = InputType.TYPE_CLASS_NUMBER
    }

    /**
     * With this mask, typing the digits 9161234567 shows +7 (916) 123-45-67. The listener is added
     * rather than set, so each call adds another one.
     */
    override fun applyPhoneTransformation() {
        val onlyPhoneInputEditText = editTextWithProgress.editText
        onlyPhoneInputEditText.addTextChangedListener(
            MaskedTextChangedListener(
                PHONE_MASK,
                true,
                onlyPhoneInputEditText,
                null,
                null
            )
        )
    }

    override fun applyPasswordTransformation() {
        editTextWithProgress.editText.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    /**
     * The length filter stops input at maxLength, so the check below fires when the text reaches
     * exactly maxLength. For example, with maxLength 6, typing the sixth digit submits the text
     * without a confirm click. Replacing a character while the text stays at 6 submits again.
     */
    override fun enableAutoAcceptForInputField(maxLength: Int) {
        editTextWithProgress.editText.run {
            filters = arrayOf(InputFilter.LengthFilter(maxLength))
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.length >= maxLength) {
                        requirePresenter().onInputConfirmed(s.toString())
                        editTextWithProgress.editText.postOnView()
                    }
                }
            })
        }
    }

    override fun showError(error: String) {
        editTextWithProgress.showError(error)
    }

    override fun showProgress() {
        editTextWithProgress.showProgress()
    }

    override fun hideProgress() {
        editTextWithProgress.hideProgress()
    }

    /**
     * RESULT_OK with the notification is set only when the response carries one. The activity
     * finishes either way.
     */
    override fun onChangeSettingsResponse(response: NotificationResponse) {
        response.notification?.let { push ->
            requireActivity().setResult(RESULT_OK, Intent().apply {
                putExtra("RESULT_NOTIFICATION", push)
            })
        }
        requireActivity().finish()
    }

    /**
     * The casts throw if the view is gone. The analytics data is sent through the presenter's
     * viewState rather than handled directly, and it comes back to showAnalyticData.
     */
    override fun showStepInfo(titleText: String, descriptionText: String) {
        (view?.findViewById<View>(R.id.title) as TextView).text = titleText
        (view?.findViewById<View>(R.id.title_description) as TextView).text = descriptionText
        requirePresenter().viewState.showAnalyticData(ScreenAnalyticData(AnalyticScreenLabelTypes.INPUT, titleText))
    }

    override fun showAnalyticData(analyticData: ScreenAnalyticData) {
        super.showAnalyticData(analyticData)
        // Kept so that getResult can return it.
        this.analyticData = analyticData
    }

    fun requirePresenter(): AccountSettingsChangePresenter {
        return presenter
    }

    override fun applyUpdate(lambda: ScreenRouter.() -> Unit) {
        // Runs the presenter's navigation lambda against the injected router.
        lambda.invoke(router)
    }

    override fun getResult(): ScreenAnalyticData? =
        analyticData

    companion object {

        private const val PHONE_MASK = "+7 ([000]) [000]-[00]-[00]"
        /**
         * -1 marks a resend delay as absent. NO_RESEND (0) marks an action that is enabled from
         * the start.
         */
        const val DEFAULT_STATE = -1L
        const val NO_RESEND = 0

        @JvmStatic
        fun newInstance(changeData: AccountChangeStep): AccountSettingsChangeFragment {
            return AccountSettingsChangeFragment().apply {
                // Stored under the key that both the presenters binder and the hosting activity
                // use.
                putArguments("EXTRA_CHANGE_ACCOUNT_SETTINGS_DATA" to changeData)
            }
        }
    }
}
