/*
 * A guided, TV-style screen for the second sign-in or registration step: it reads the login mode,
 * login type and email or phone from its arguments, shows one password or code field with a list
 * of actions, and sends clicks to the presenter. The presenter answers through the LoginView
 * callbacks here, which toggle progress, show errors, set texts and length limits, and navigate
 * through the router. For phone logins, a resend-SMS action stays disabled during a countdown.
 * That countdown is stored as a start time and a length in seconds, so it can be cancelled on
 * pause and worked out again on resume.
 */
package com.tordaria.zabava.ui.authorization.view

import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.EditTextWithProgress
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.leanback.widget.SharedKeyListener
import app.analytic.data.ScreenAnalyticData
import app.guidedactions.GuidanceInputStylist
import app.guidedactions.MultilineTitleStylist
import app.login.BaseAuthorizationFragment
import app.login.LoginView
import app.toast.ToastHelper
import app.ui.click.postOnView
import app.ui.click.requestFocusOnLayout
import app.ui.support.ScreenRouter
import app.ui.support.notifyActionChanged
import app.util3.lazyUnsafe
import authorization.AuthorizationInjector
import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepTwoPresenter
import app.injection.Injection
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.networkdata.data.auth.LoginMode
import ru.rt.video.app.networkdata.data.auth.LoginType
import ru.rt.video.app.tw.R

class AuthorizationStepTwoFragment : BaseAuthorizationFragment(), LoginView {

    companion object {
        /**
         * Marks a resend timeout that is not set yet, and is the threshold that remaining seconds
         * must pass to start a countdown.
         */
        const val NO_VALUE = 0
    }

    @Inject
    lateinit var router: ScreenRouter

    /**
     * A missing or wrongly typed argument throws on first access, because the cast is to a
     * non-null type.
     */
    private val loginMode: LoginMode by lazyUnsafe {
        requireArguments().getSerializable("login_mode") as LoginMode
    }

    private val loginType: LoginType by lazyUnsafe {
        requireArguments().getSerializable("login_type") as LoginType
    }

    private val emailOrPhone: String by lazyUnsafe {
        // Falls back to an empty string when the argument is absent.
        requireArguments().getString("email_or_phone", "")
    }

    /**
     * A single instance is kept so that timer ticks and enableResendSms change the same object
     * shown in the list; notifyActionChanged then redraws it by id.
     */
    private val resendSmsAction: GuidedAction by lazyUnsafe {
        GuidedAction.Builder(requireActivity())
            .title(R.string.authorization_resend_sms)
            .id(ActionId.SEND_SMS_AGAIN)
            .build()
    }

    /**
     * AUTHORIZE gets the login title; every other mode gets the register title.
     */
    private val loginAction: GuidedAction by lazyUnsafe {
        GuidedAction.Builder(requireActivity())
            .title(if (loginMode == LoginMode.AUTHORIZE) {
                R.string.login_action_login
            } else {
                R.string.login_action_register
            })
            .id(ActionId.LOGIN)
            .build()
    }

    /**
     * Stays 0 until a resend succeeds; onViewCreated uses 0 to decide whether to request the first
     * SMS.
     */
    private var resendStartTime = 0L
    /**
     * Measured in seconds, counted from resendStartTime.
     */
    private var resendTimeout = NO_VALUE
    private var timer: CountDownTimer? = null

    @InjectPresenter
    lateinit var presenter: AuthorizationStepTwoPresenter

    override fun resetState() {
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).editText.postOnView()
    }

    /**
     * Opens the device list with the credentials first, then asks the router for card
     * authorization.
     */
    override fun showCredentials(loginName: String, password: String) {
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).editText.postOnView()
        router.openDevicesListWithLogin(loginName, password)
        router.requestCreditCardAuth()
    }

    fun enableResendSms() {
        resendSmsAction.isEnabled = true
        resendSmsAction.title = getString(R.string.authorization_resend_sms)
        notifyActionChanged(this, resendSmsAction.id)
    }

    /**
     * The login action is disabled while a request runs, so a second click cannot start another
     * login; hideProgress enables it again.
     */
    override fun showProgress() {
        loginAction.isEnabled = false
        notifyActionChanged(this, loginAction.id)
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).showProgress()
    }

    override fun hideProgress() {
        loginAction.isEnabled = true
        notifyActionChanged(this, loginAction.id)
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).hideProgress()
    }


    /**
     * Runs the navigation lambda with the router as receiver; the RESET_PASSWORD and CANCEL clicks
     * reach the router this way.
     */
    override fun applyUpdate(lambda: ScreenRouter.() -> Unit) {
        lambda(router)
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist = MultilineTitleStylist()

    override fun onCreateGuidanceStylist(): GuidanceStylist = GuidanceInputStylist(0)

    /**
     * Order is login first, then either resend SMS (phone) or reset password (email with
     * AUTHORIZE), then cancel last; email registration gets no middle action.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.apply {
            add(loginAction)

            if (loginType == LoginType.PHONE) {
                add(resendSmsAction)
            } else if (loginType == LoginType.EMAIL && loginMode == LoginMode.AUTHORIZE) {
                add(GuidedAction.Builder(requireActivity())
                    .title(R.string.reset_password)
                    .id(ActionId.RESET_PASSWORD)
                    .build())
            }

            add(GuidedAction.Builder(requireActivity())
                .title(R.string.guided_step_message_cancel)
                .id(ActionId.CANCEL)
                .build())

        }
    }

    /**
     * Ids matched in onGuidedActionClicked; any other id is ignored there.
     */
    object ActionId {
        const val LOGIN = 1L
        const val SEND_SMS_AGAIN = 2L
        const val CANCEL = 3L
        const val RESET_PASSWORD = 4L
    }

    override fun getThemeResId() = R.style.Theme_Tv_DefaultGuided

    override fun onGuidedActionClicked(action: GuidedAction) {
        with(action) {
            when (id) {
                ActionId.LOGIN -> {
                    // The password is read from the field at click time, not stored.
                    presenter.performLogin(loginMode, emailOrPhone, loginType, getPassword())
                }

                ActionId.SEND_SMS_AGAIN -> {
                    presenter.sendSmsCode(emailOrPhone, loginMode)
                }

                ActionId.RESET_PASSWORD -> {
                    // Goes through the presenter's view state rather than calling the router
                    // directly.
                    presenter.viewState.applyUpdate { it.navigateWithEmail(emailOrPhone) }
                }

                ActionId.CANCEL -> {
                    presenter.viewState.applyUpdate { it.navigateDefault() }
                }
            }
        }
    }

    override fun setTitleAndDescription(titleText: String, descriptionText: String) {
        requireView().findViewById<TextView>(R.id.title).text = titleText
        requireView().findViewById<TextView>(R.id.title_description).text = descriptionText
    }

    private fun getPassword(): String {
        return requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).editText.text.toString()
    }

    override fun onResendSmsSuccess(timeout: Int) {
        // A timeout of zero or less becomes 30 seconds; for example 0 gives 30, and 45 stays 45.
        resendTimeout = if (timeout > NO_VALUE) timeout else 30
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).hideProgress()

        // The delay is counted from when the success arrives, not from when the request was sent.
        resendStartTime = System.currentTimeMillis()

        restartResendCountdown()
    }

    override fun setEditText(error: String) {
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).showError(error)
    }

    /** Back to plain input: the field's error is cleared. */
    override fun showInputState() {
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).hideError()
    }

    /** The field is cleared of its error and takes the focus for typing. */
    override fun showEditTextState() {
        val field = requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress)
        field.hideError()
        field.editText.requestFocusOnLayout()
    }

    override fun showError(message: String) {
        // The error is shown under the password field, where the user corrects it.
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).showError(message)
    }

    override fun onRegistrationSuccess() {
        resetState()
    }

    // Counts down what is left of the resend delay, or enables resending once it has passed.
    fun restartResendCountdown() {
        // Elapsed time is cut to whole seconds: with a 30 s timeout and 12.5 s elapsed, 30 − 12 =
        // 18, so an 18000 ms timer starts. Before any SMS is sent, the timeout is 0 and the start
        // time is 0, so the result is negative and resending is enabled at once.
        val remainingSeconds = resendTimeout - ((System.currentTimeMillis() - resendStartTime) / 1000)
        if (remainingSeconds > NO_VALUE) {
            // Replaces the stored timer, which onPause cancels.
            timer = ResendCountDownTimer(remainingSeconds * 1000, 1000)
            timer?.start()
        } else {
            enableResendSms()
        }
    }

    inner class ResendCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            enableResendSms()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds, rounded down: 17999 ms left shows 17.
            val seconds = millisUntilFinished / 1000
            resendSmsAction.isEnabled = false
            resendSmsAction.title = getString(R.string.authorization_resend_sms_delay, seconds)
            notifyActionChanged(this@AuthorizationStepTwoFragment, resendSmsAction.id)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields are set before the base class's
        // creation steps.
        Injection.inject<AuthorizationInjector>().injectStepTwo(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).editText.postOnView()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Only the timer is stopped; resendStartTime and resendTimeout are kept so onResume works
        // out the remaining time again.
        timer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        restartResendCountdown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first SMS is requested only for phone logins and only while no resend has succeeded
        // in this instance, so recreating the view later does not send another.
        if (resendStartTime == 0L && loginType == LoginType.PHONE) {
            presenter.sendSmsCode(emailOrPhone, loginMode)
        }

        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).editText.requestFocusOnLayout()

        // Email logins mask the field as a password; phone codes stay visible.
        if (loginType == LoginType.EMAIL) {
            requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).editText.transformationMethod = PasswordTransformationMethod.getInstance()
        }

        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).editText.setOnKeyListener(SharedKeyListener(this))

        with(presenter) {
            // The phrasing of the description follows how authInteractor classifies the entered
            // string, not the loginType argument.
            viewState.setTitleAndDescription(getSubtitle(loginMode,
                loginType),
                if (authInteractor.getLoginType(emailOrPhone) == LoginType.EMAIL)
                    resourceResolver.getString(R.string.your_email_is, emailOrPhone)
                else {
                    resourceResolver.getString(R.string.your_phone_is, emailOrPhone)
                }
            )

            // Phone logins get a 4-character limit when the current profile's id is not -1; every
            // other case gets -1, which means no limit.
            viewState.setPasswordMaxLength(
                when {
                    (loginType == LoginType.PHONE && profileInteractor.getCurrentProfile().getId() != -1) -> 4
                    else -> -1
                }
            )
        }

    }

    override fun showInstructionWasSentMessage() {
        ToastHelper.factory.makeToast(
            requireContext(),
            getString(R.string.authorization_instruction_was_sent)
        ).show()
    }

    override fun setPasswordMaxLength(length: Int) {
        // Any length of 0 or more installs one LengthFilter; -1 installs an empty array, which
        // drops every filter on the field.
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).editText.filters = if (length > -1)
            arrayOf<InputFilter>(InputFilter.LengthFilter(length))
        else {
            arrayOf()
        }
    }

    @ProvidePresenter
    fun providePresenter(): AuthorizationStepTwoPresenter {
        // Before the presenter is handed over, it gets its analytics screen data: the INPUT label
        // and the same subtitle used for the title.
        presenter.state = ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.INPUT,
                presenter.getSubtitle(loginMode, loginType))
        return presenter
    }
}
