/*
 * Hosts the main TV screen and decides at each resume where the user should go. injectDependencies
 * fills the fields and presenter from the screen component. onCreate registers both this activity
 * and the analytics observer on the process lifecycle, and works out whether the last screen
 * should be restored. onResume runs gates in order: login when unauthorized, the tutorial intent,
 * restoring the last screen, then binding the authorization manager and handling a pending
 * notification, deep link and stored push. onPause, when finishing, tears down analytics and
 * resets logging. Back presses go first to enabled ToggleSource fragments.
 */
package com.tordaria.zabava.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.api.ChannelApi
import app.auth.ScreenPresenter
import app.leanback.presenter.BaseTvActivity
import com.tordaria.zabava.ui.menu.view.MenuFragment
import app.refill.AppComponent
import app.deeplink.DeepLinkUtils
import app.logging2.LogManager
import javax.inject.Inject
import app.targetlink.StringListener
import logging.Logger2
import moxy.MvpView
import moxy.presenter.InjectPresenter
import ui.card2.ToggleSource
import push.IntentListener
import push.PushHandler
import ru.rt.video.app.analytic.AppLifecycleObserver
import ru.rt.video.app.networkdata.data.SessionState
import ru.rt.video.app.tw.R

class MainActivity : BaseTvActivity(), MvpView, LifecycleObserver {

    @InjectPresenter
    lateinit var presenter: MainPresenter

    @Inject
    lateinit var deepLinkHandler: StringListener

    @Inject
    lateinit var pushNotificationManager: PushHandler

    @Inject
    lateinit var notificationPopupFactory: IntentListener

    /**
     * True only when the activity is first created without saved state and the intent asked for
     * it. onResume consumes it once.
     */
    private var isNeedRestoreLastScreen: Boolean = false

    @Inject
    lateinit var authorizationManager: ScreenPresenter

    @Inject
    lateinit var pinCodeHelper: ChannelApi

    @Inject
    lateinit var appLifecycleObserver: AppLifecycleObserver

    @Inject
    lateinit var fileLogger: LogManager

    companion object {
        private const val ARG_IS_NEED_RESTORE_LAST_SCREEN = "ARG_IS_NEED_RESTORE_LAST_SCREEN"

        /**
         * Example: createIntent(ctx) puts false in the extra, and createIntent(ctx, true) asks the
         * new activity to reopen the last saved screen.
         */
        fun createIntent(context: Context, needRestoreLastScreen: Boolean = false): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(ARG_IS_NEED_RESTORE_LAST_SCREEN, needRestoreLastScreen)
            return intent
        }
    }

    override fun injectDependencies() {
        // The activity component must be a ScreenComponent; the cast fails otherwise.
        val component = getActivityComponent() as AppComponent.ScreenComponent
        with(component) {
            billingManager = appComponent.catalogModule.getBillingManager()
            reminderNotificationManager = reminderQueueProvider.get()
            responseNotificationManager = appComponent.pushModule.getPushMessageListener()
            pushNotificationReceiver = provideMediaRouter()
            broadcastManager = appComponent.contextModule.getBroadcastManager()
            corePreferences = appComponent.networkModule.getAppSettings()
            tvPreferences = appComponent.infrastructureModule.get()
            updateAppHandler = provideSearchPresenter()
            ratingPresenter = appComponent.configModule.analyticEventSender()
            activityHolder = appComponent.popupProvider.get()
            rxScheduler = appComponent.deviceModule.rxSchedulers()
            billingEventsManager = appComponent.catalogModule.getBillingEventsManager()
            this@MainActivity.resourceResolver = appComponent.networkModule.resourceResolver()
            this@MainActivity.router = routerProvider.get()
            authorizationManager = appComponent.prefsModule.getAuthorizationManager()
            pinCodeHelper = appComponent.prefsModule.getChannelApi()
            appComponent.deviceModule.rxSchedulers()
            appLifecycleObserver = appComponent.configModule.appLifecycleObserver()
            fileLogger = appComponent.networkModule.logManager()
            deepLinkHandler = deepLinkHandlerProvider.get()
            pushNotificationManager = appComponent.pushModule.pushNotificationManager()
            notificationPopupFactory = intentListener()
            // The presenter is built directly here. The Moxy binder's providePresenter returns
            // this instance.
            presenter = MainPresenter(appComponent.adApiKeyProvider.get())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.main_activity)

        val processLifecycleOwner = ProcessLifecycleOwner.get()
        // Registered with the process-wide lifecycle and removed only in onPause when the activity
        // is finishing.
        processLifecycleOwner.lifecycle.addObserver(appLifecycleObserver)
        // Example: after a recreation, savedInstanceState is non-null, so the flag stays false
        // even if the extra is true.
        isNeedRestoreLastScreen = savedInstanceState == null && intent
            .getBooleanExtra(ARG_IS_NEED_RESTORE_LAST_SCREEN, false)
        // Lets onMaximizeApp react to process resume. The process lifecycle outlives this
        // activity, so onDestroy removes it again.
        processLifecycleOwner.lifecycle.addObserver(this)

        val guestedStepsContainer: FrameLayout = findViewById<FrameLayout>(R.id.guided_step_container)!!
        Settings.Global.getInt(
            guestedStepsContainer.context.contentResolver,
            Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        authorizationManager.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        val isFinishing = isFinishing
        // Runs only on a real finish, not on an ordinary pause. It ends analytics for the app
        // session, clears the logs and gives the file tree a fresh logger.
        if (isFinishing) {
            Logger2.i("Lifecycle: FINISHING!")
            appLifecycleObserver.onAppPaused()
            ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
            fileLogger.clearLogs()
            fileLogger.fileTree.logger = fileLogger.fileTree.createLogger()
        }
    }

    /**
     * Fires on the process lifecycle's ON_RESUME, when the app as a whole returns to the
     * foreground, and asks the presenter to sync time.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Suppress("unused")
    fun onMaximizeApp() {
        presenter.timeSyncController.sync()
    }

    override fun onResume() {
        super.onResume()

        // Session state is stored as a string and compared with the enum's name. An unauthorized
        // session opens login and skips every later step.
        if (corePreferences.getSessionState() == SessionState.UNAUTHORIZED.name) {
            router.openLoginScreen()
            return
        }

        // The flag is reset after starting the restart intent, so the tutorial is launched only
        // once.
        val needToShowTutorial = corePreferences.needToShowTutorial.value
        if (needToShowTutorial) {
            router.startIntent(router.restartHandler.createIntent(router.activity))
            corePreferences.needToShowTutorial.value = false
            return
        }

        // The flag is cleared before launching, so later resumes don't redirect again. An intent
        // targeting this activity is ignored. If no activity handles it, the saved screen is
        // cleared and normal setup continues.
        if (isNeedRestoreLastScreen) {
            isNeedRestoreLastScreen = false
            val intent = tvPreferences.createIntent()
            if (intent.component != componentName) {
                try {
                    startActivity(intent)
                    return
                } catch (ex: ActivityNotFoundException) {
                    Logger2.e(ex)
                    tvPreferences.clearSaved()
                }

            }
        }

        val menuFragment: MenuFragment =
            supportFragmentManager.findFragmentById(R.id.main_browse_fragment) as MenuFragment
        authorizationManager.bindViewWithFilter(
            router, pinCodeHelper, menuFragment, R.id.guided_step_container
        )

        // The extra marks the intent as handled, so resuming again with the same intent does not
        // process the notification a second time.
        when {
            intent.action == "action_process_notification" && !intent.getBooleanExtra(
                "extra_ignore_notification",
                false
            ) -> {
                pushNotificationReceiver.onReceive(this, intent)
                intent.putExtra("extra_ignore_notification", true)
            }
        }

        // Same once-only guard as for notifications, using its own extra.
        if (DeepLinkUtils.isDeepLinkIntent(intent) && !intent.getBooleanExtra("extra_ignore_deep_link", false)) {
            deepLinkHandler.onUrl(intent.dataString)
            intent.putExtra("extra_ignore_deep_link", true)
        }

        // The stored push is replayed on every resume for as long as it stays set. Its parts are
        // destructured into id, title and display data.
        if (corePreferences.unhandledLastPush.isSet) {
            val (pushId, title, displayData) = corePreferences.unhandledLastPush.get()
            val intent = pushNotificationManager.buildIntent(
                pushId, title, displayData
            )
            notificationPopupFactory.onIntent(intent)
        }
    }

    override fun onBackPressed() {
        val guideFragment =
            supportFragmentManager.findFragmentById(R.id.guided_step_container)
        // Back is swallowed if the guided-step fragment is an enabled ToggleSource, otherwise if
        // the menu fragment is. Only when neither applies does the default handling run.
        when {
            guideFragment is ToggleSource && guideFragment.isEnabled() -> {
                return
            }
            else -> {
                val menuFragment =
                    supportFragmentManager.findFragmentById(R.id.main_browse_fragment)
                when {
                    menuFragment is ToggleSource && menuFragment.isEnabled() -> {
                        return
                    }
                }
            }
        }
        super.onBackPressed()
    }
}
