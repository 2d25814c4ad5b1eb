/*
 * Runs the splash screen: it injects its fields from a component built on the hosting
 * SplashActivity, plays a staggered intro animation of the logo, text logo and version label, and
 * starts MainActivity when the presenter's view state calls openMainScreen. The presenter can also
 * show a one-button restart dialog, a toast or a full-screen ErrorFragment. The dialog's button
 * and isEnabled both lead back to openMainScreen through the view state. The two scale animators
 * live from onViewCreated until onDestroyView.
 */
package com.tordaria.zabava.ui.splash.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.tordaria.zabava.ui.MainActivity
import com.tordaria.zabava.ui.error.general.view.ErrorFragment
import com.tordaria.zabava.ui.splash.SplashActivity
import com.tordaria.zabava.ui.splash.presenter.SplashPresenter

import app.ui.support.AppSettings
import app.ui.support.PlaybackErrorType
import core.showFragment
import app.deeplink.DeepLinkUtils
import extensions.putArguments
import app.guidedactions.GuidedStepMultipleActionsFragment
import app.lifecycle.ComponentCleanupHolder
import intents.copyIntentTo
import kotlinx.android.synthetic.main.splash_fragment.*
import components.ComponentOwner
import tv.ConfigProvider
import app.util4.ResourceResolver
import splash.DaggerSplashComponent
import ui.splash.di.SplashInjector
import app.toast.ToastHelper
import ui.card2.ToggleSource
import splashview.SplashView
import javax.inject.Inject

import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.tw.R

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter

class SplashFragment
    : MvpAppCompatFragment(),
        SplashView,
        GuidedStepMultipleActionsFragment.ActionCallback,
        ToggleSource,
        ComponentOwner<Any> {

    // Filled by the injector in onCreate, before super.onCreate runs.
    @Inject
    lateinit var configProvider: ConfigProvider

    @Inject
    lateinit var resourceResolver: ResourceResolver

    @Inject
    lateinit var corePreferences: AppSettings

    @InjectPresenter
    lateinit var presenter: SplashPresenter

    // These animators repeat forever, so they are kept as fields and cancelled in onDestroyView.
    lateinit var scaleAnimX: ObjectAnimator
    lateinit var scaleAnimY: ObjectAnimator

    override fun getComponentKey(): String {
        // Every instance returns the same string, so each instance asks the holder with one shared
        // key.
        return SplashFragment::class.java.toString()
    }

    override fun createComponent(): Any {
        // Casts the host to SplashActivity, so hosting this fragment in any other activity throws
        // ClassCastException.
        val activityComponent = (activity as SplashActivity).activityComponent
        return DaggerSplashComponent.builder()
                .splashDependencies(activityComponent)
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentCleanupHolder.instance.getComponent(this) as SplashInjector).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.splash_fragment, container, false)
    }

    override fun onDestroyView() {
        scaleAnimX.cancel()
        scaleAnimY.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation an ErrorFragment may still be in the manager under its class-name tag,
        // which is the tag showError uses; it is pointed back at this new instance.
        val errorFragment = requireFragmentManager().findFragmentByTag(ErrorFragment::class.java.name)
        errorFragment?.setTargetFragment(this, 0)
        versionNumber.text = configProvider.getVersionName()
        val interpolator = AccelerateDecelerateInterpolator()
        // Pulses the logo from full size to 70% and back, 500 ms each way. It starts at 1150 ms,
        // the moment the text animations end (300 + 850).
        scaleAnimX = ObjectAnimator.ofFloat(winkLogo, View.SCALE_X, 1.0f, 0.7f).apply {
            duration = 500
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            startDelay = 1150
            this.interpolator = interpolator
        }
        scaleAnimY = ObjectAnimator.ofFloat(winkLogo, View.SCALE_Y, 1.0f, 0.7f).apply {
            duration = 500
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            startDelay = 1150
            this.interpolator = interpolator
        }
        // Distance the logo moves up so that the text logo fits below it
        val logoTopClearance = resourceResolver.getRealDisplaySize().second / 2 - resourceResolver.getUsableScreenSize().second / 2
        // Worked example: real height 1080 and usable height 1000 give 40, and a text logo 60 px
        // high gives 30 + 40 = 70.
        val logoBottomClearance = resourceResolver.getDimensionPixelSize(R.dimen.splash_text_logo_height) / 2 + logoTopClearance
        // Continuing the example, a 200 px logo gives 70 + 100 = 170, and a 20 px margin below
        // makes 190. The logo is then moved 190 px up.
        val wrapLogoTopClearance = logoBottomClearance + resourceResolver.getDimensionPixelSize(R.dimen.splash_wink_logo_height) / 2
        val wrapLogoBottomClearance = wrapLogoTopClearance + resourceResolver.getDimensionPixelSize(R.dimen.splash_margin_between_text_and_logo)
        val moveLogoAnimator = ObjectAnimator.ofFloat(winkLogo, View.TRANSLATION_Y, 0f, -wrapLogoBottomClearance.toFloat()).apply {
            duration = 850
            this.interpolator = interpolator
            startDelay = 100
        }
        // Hidden before the animator starts, so the text does not flash during its 300 ms delay.
        winkText.alpha = 0f
        val fadeTextAnimator = ObjectAnimator.ofFloat(winkText, View.ALPHA, 0f, 1f).apply {
            duration = 850
            startDelay = 300
            this.interpolator = interpolator
        }
        // The text starts three text-logo heights below its laid-out place and decelerates up into
        // it.
        val moveTextAnimator = ObjectAnimator.ofFloat(winkText, View.TRANSLATION_Y, 3 * resources.getDimensionPixelSize(R.dimen.splash_text_logo_height).toFloat(), 0f).apply {
            duration = 850
            startDelay = 300
            this.interpolator = DecelerateInterpolator(1f)
        }
        versionNumber.alpha = 0f
        val fadeVersionNumberAnimator = ObjectAnimator.ofFloat(versionNumber, View.ALPHA, 0f, 1f).apply {
            duration = 350
            startDelay = 800
            this.interpolator = interpolator
        }
        // All animators start together. Their delays stagger them: logo move at 100 ms, text at
        // 300 ms, version at 800 ms, pulse at 1150 ms.
        fadeVersionNumberAnimator.start()
        moveLogoAnimator.start()
        fadeTextAnimator.start()
        moveTextAnimator.start()
        scaleAnimX.start()
        scaleAnimY.start()
        fadeVersionNumberAnimator.start()
    }

    override fun onActionClicked(id: Long) {
        // Only id 1, the single action of the restart dialog, is handled; other ids do nothing.
        when (id) {
            1L -> presenter.viewState.openMainScreen()
        }
    }

    override fun openMainScreen() {
        // Decision order: a deep link wins and forwards the whole intent. Otherwise a restart
        // target screen is passed on. Otherwise MainActivity is told whether to restore the last
        // screen. Example: tutorial already seen and no restart flag gives restore = true.
        val currentIntent = requireActivity().intent
        val isRestartNeeded = currentIntent.getBooleanExtra("app_restart_flag", false)
        // A missing extra casts to null, which selects the restore branch below.
        val screenToRestart = currentIntent.getSerializableExtra("restart_target_screen") as Target<*>?
        val isDeepLinked = DeepLinkUtils.isDeepLinkIntent(currentIntent)
        val isPushReceived = currentIntent.action == "action_process_notification"
        if (isDeepLinked) {
            val deepLinkIntent = MainActivity.createIntent(requireContext())
            currentIntent.copyIntentTo(deepLinkIntent)
            // The deep-link intent gets NEW_TASK and CLEAR_TOP. Returning right away skips the
            // push handling below.
            deepLinkIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(deepLinkIntent)
            return
        }
        val intent = when {
            screenToRestart != null -> Intent(requireContext(), MainActivity::class.java).apply {
                putExtra("ARG_TARGET_SCREEN", screenToRestart)
            }
            else -> {
                val isNeedRestoreLastScreen = !corePreferences.needToShowTutorial.value && !isRestartNeeded
                Intent(requireContext(), MainActivity::class.java).apply {
                    putExtra("ARG_IS_NEED_RESTORE_LAST_SCREEN", isNeedRestoreLastScreen)
                }
            }
        }.apply {
            // For a notification launch, the current intent is copied onto the chosen MainActivity
            // intent through copyIntentTo.
            if (isPushReceived) currentIntent.copyIntentTo(this)
        }
        startActivity(intent)
    }

    override fun showRestartDialog(message: String) {
        // Id 1L matches the branch in onActionClicked.
        val actions = listOf(GuidedStepMultipleActionsFragment.GuidedStepAction(1L, R.string.restart_reason_ok))
        val params = GuidedStepMultipleActionsFragment.WarningParams(
                description = message,
                iconResId = R.drawable.message_attention,
                guidedStepActions = actions
        )
        val guidedStepFragment = GuidedStepMultipleActionsFragment()
        guidedStepFragment.putArguments("ARG_PARAMS" to params)
        // Makes this fragment the dialog's target, so the dialog can find the fragment that
        // implements ActionCallback.
        guidedStepFragment.setTargetFragment(this, 0)
        showFragment(requireFragmentManager(), guidedStepFragment, R.id.guided_step_container)
    }

    override fun showToast(message: String) {
        ToastHelper.info(requireContext(), message).show()
    }

    override fun showError(message: String, additionalMessage: String, errorType: PlaybackErrorType) {
        ErrorFragment().apply {
            putArguments("KEY_MAIN_MESSAGE" to message, "KEY_ADDITIONAL_MESSAGE" to additionalMessage, "KEY_ERROR_TYPE" to errorType)
            // The tag matches the lookup in onViewCreated. Adding to the back stack lets Back
            // remove the error screen.
            this@SplashFragment.requireFragmentManager().beginTransaction()
                    .add(android.R.id.content, this, ErrorFragment::class.java.name)
                    .addToBackStack(null)
                    .commit()
            setTargetFragment(this@SplashFragment, 0)
        }
    }

    override fun isEnabled(): Boolean {
        // When the restart dialog's container holds a fragment, this goes to the main screen and
        // returns false. Otherwise it finishes the splash activity and returns true.
        return if (requireActivity().supportFragmentManager.findFragmentById(R.id.guided_step_container) != null) {
            presenter.viewState.openMainScreen()
            false
        } else {
            requireActivity().finish()
            true
        }
    }
}
