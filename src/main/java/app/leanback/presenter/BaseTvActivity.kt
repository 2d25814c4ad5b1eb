/*
 * Base activity for the TV screens. It fills its services from a lazily built screen component,
 * registers itself with activityHolder, and offers D-pad key events to registered
 * KeyEventListeners before the default handling. Work follows the lifecycle in pairs:
 * updateAppHandler's load runs from onStart to onStop, while the purchase-result subscription and
 * the push receiver last from onResume to onPause. onPause also empties the listener list and may
 * save the intent. onResume re-adds stored reminders and delivers a push message kept from
 * onActivityResult.
 */
package app.leanback.presenter

import app.di.providers.ActivityHolder
import app.refill.AppComponent.ScreenComponent
import app.analytic.AnalyticEventSender
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import app.startup3.TvApplication as BaseTvApplication
import base.BaseActivity
import billing.AnalyticsSender
import app.purchase2.BillingManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tordaria.zabava.ui.playback.VodPlayerActivity
import app.lifecycle.ComponentCleanupHolder
import app.dispatch.ResultConsumer
import app.ui.support.AppSettings
import app.ui.support.DpadKeyDispatcher
import app.ui.support.EncodedKeyProvider
import app.ui.support.LastActivityStore
import app.ui.support.LocaleContextWrapper
import app.ui.support.ScreenRouter
import handlers.EmptyHandlers
import app.di10.SettingsHolder
import app.refill.AppComponent
import ui.card2.FocusListenerRegistry
import ui.card2.KeyEventListener
import ui.card2.ToggleSource
import java.util.Objects
import logging.Logger2
import push.PushMessageListener
import bundle.ProviderBundle
import push.PushNotificationReceiver
import ui.notification.ReminderQueue
import ru.rt.video.app.networkdata.data.push.PushMessage
import ru.rt.video.app.tw.R
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import rxutils.observeOnObservable
import schedulers.RxSchedulers
import app.util4.ResourceResolver
import app.cache.ContentLoader

@SuppressLint("Registered")
abstract class BaseTvActivity : BaseActivity, FocusListenerRegistry {

    /**
     * Only injectDependencies sets the lateinit fields below. Reading one before onCreate has run
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var billingManager: BillingManager
    lateinit var reminderNotificationManager: ReminderQueue
    lateinit var responseNotificationManager: PushMessageListener
    lateinit var pushNotificationReceiver: PushNotificationReceiver
    lateinit var broadcastManager: LocalBroadcastManager
    lateinit var corePreferences: AppSettings
    lateinit var tvPreferences: LastActivityStore
    lateinit var updateAppHandler: ContentLoader
    lateinit var ratingPresenter: AnalyticEventSender
    lateinit var activityHolder: ActivityHolder
    lateinit var rxScheduler: RxSchedulers
    lateinit var billingEventsManager: AnalyticsSender
    lateinit var resourceResolver: ResourceResolver
    lateinit var router: ScreenRouter

    var billingSubscription: Disposable? = null

    /**
     * Always true here. Because this val is not open, subclasses change the outcome by overriding
     * shouldSaveIntent instead.
     */
    val saveIntentEnabled = true
    /**
     * Listeners are tried on every key down and key up. The list is emptied in onPause, so
     * components must add themselves again after the activity resumes.
     */
    val listeners = mutableListOf<KeyEventListener>()
    val compositeDisposable = CompositeDisposable()

    // push message returned by onActivityResult, handled on the next onResume
    var pendingPushMessage: PushMessage? = null

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * The base context is wrapped before super sees it, so the activity's context is the
     * LocaleContextWrapper built with "ru".
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper(newBase, "ru"))
    }

    override fun addListener(listener: KeyEventListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: KeyEventListener) {
        listeners.remove(listener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK results touch the pending message. The safe cast sets it to null when the
        // extra is missing or is not a PushMessage, which drops any message already pending.
        if (resultCode == Activity.RESULT_OK) {
            val pushMessage = data?.getSerializableExtra("RESULT_NOTIFICATION")
            pendingPushMessage = pushMessage as? PushMessage
        }
    }

    override fun onBackPressed() {
        // Back is swallowed when either the fragment in guided_step_container or the one in
        // android.R.id.content is an enabled ToggleSource; the guided step fragment is checked
        // first.
        val backFragment = supportFragmentManager.findFragmentById(R.id.guided_step_container)
        if (backFragment is ToggleSource && backFragment.isEnabled) {
            return
        } else {
            val content = supportFragmentManager.findFragmentById(android.R.id.content)
            if (content is ToggleSource && content.isEnabled) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run first, because activityHolder and billingManager are lateinit and are
        // assigned only here.
        injectDependencies()
        activityHolder.setActivity(this)

        super.onCreate(savedInstanceState)

        val content = this.window.decorView.findViewById<View>(android.R.id.content)
        content?.setOnApplyWindowInsetsListener(InsetsListener(this))

        billingManager.onActivityCreated(this, EncodedKeyProvider)
    }

    override fun onDestroy() {
        // The holder is cleared only if it still points at this activity, so a newer activity
        // registered in the meantime stays set.
        if (activityHolder.activity == this) {
            activityHolder.activity = null
        }
        billingManager.onActivityDestroyed(this)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Short-circuit: super sees the event only when the dispatcher reports that no listener
        // consumed it.
        return DpadKeyDispatcher.INSTANCE.dispatchKeyDown(keyCode, event, listeners) || super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return DpadKeyDispatcher.INSTANCE.dispatchKeyUp(keyCode, event, listeners) || super.onKeyUp(keyCode, event)
    }

    override fun onPause() {
        // A new subscription is made in each onResume, so purchase results reach ResultConsumer
        // only while the activity is resumed.
        billingSubscription?.dispose()

        listeners.clear()

        // An IllegalArgumentException from unregistering is logged and swallowed, so the rest of
        // onPause still runs.
        try {
            broadcastManager.unregisterReceiver(pushNotificationReceiver)
        } catch (e: IllegalArgumentException) {
            Logger2.e(e)
        }

        if (shouldSaveIntent()) {
            tvPreferences.saveLastActivity(intent)
        }

        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        billingManager.onActivityRestarted(this, EncodedKeyProvider)
    }

    override fun onResume() {
        // The activity registers here as well as in onCreate and onStart, so the holder points at
        // whichever activity moved through these callbacks most recently.
        activityHolder.setActivity(this)
        super.onResume()

        billingSubscription = billingEventsManager.getPurchaseResults()
            .observeOnObservable(rxScheduler)
            .subscribe(
                ResultConsumer(this),
                EmptyHandlers.ERROR_CONSUMER,
                EmptyHandlers.EMPTY_ACTION,
                EmptyHandlers.EMPTY_CONSUMER
            )

        broadcastManager.registerReceiver(pushNotificationReceiver, IntentFilter("action_process_notification"))

        // Each stored (epg, target) pair is handed to the reminder queue again on every resume. A
        // null value skips this step.
        val reminders = corePreferences.reminders.get()
        if (reminders != null) {
            for ((epg, target) in reminders) {
                reminderNotificationManager.addReminder(epg, target)
            }
        }

        // The message is delivered once and then cleared, so a later resume with no new result
        // does nothing.
        pendingPushMessage?.let {
            responseNotificationManager.onPushMessage(it)
            pendingPushMessage = null
        }
    }

    override fun onStart() {
        activityHolder.setActivity(this)
        super.onStart()
        // The disposable from load() is kept until onStop.
        compositeDisposable.add(updateAppHandler.load())
    }

    override fun onStop() {
        // clear() disposes what onStart added but, unlike dispose(), leaves the composite usable
        // for the next onStart.
        compositeDisposable.clear()
        super.onStop()
    }

    override fun onVisibleBehindCanceled() {
        super.onVisibleBehindCanceled()
        // Only the VOD player sends this broadcast, through the LocalBroadcastManager instance for
        // this context.
        if (isVodPlayerActivity) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.example.tv.action_visible_behind_canceled"))
        }
    }

    open fun shouldSaveIntent(): Boolean {
        return saveIntentEnabled
    }

    open val isVodPlayerActivity: Boolean
        get() = this is VodPlayerActivity

    @JvmField
    var activityComponent: ScreenComponent? = null

    /**
     * Each provider result wrapped in requireNonNull fails fast with a NullPointerException
     * carrying that message if a module returns null. The provider .get() results and the other
     * direct calls are taken as given.
     */
    open fun injectDependencies() {
        val component = getActivityComponent() as AppComponent.ScreenComponent
        billingManager = Objects.requireNonNull(
            component.appComponent.catalogModule.provideBillingManager(),
            "Cannot return null from a non-@Nullable component method"
        )
        reminderNotificationManager = component.reminderQueueProvider.get()
        responseNotificationManager = Objects.requireNonNull(
            component.appComponent.pushModule.providePushMessageListener(),
            "Cannot return null from a non-@Nullable component method"
        )
        pushNotificationReceiver = component.provideMediaRouter()
        broadcastManager = Objects.requireNonNull(
            component.appComponent.contextModule.provideBroadcastManager(),
            "Cannot return null from a non-@Nullable component method"
        )
        corePreferences = Objects.requireNonNull(
            component.appComponent.networkModule.provideAppSettings(),
            "Cannot return null from a non-@Nullable component method"
        )
        tvPreferences = component.appComponent.routerProvider.get()
        updateAppHandler = component.provideSearchPresenter()
        ratingPresenter = Objects.requireNonNull(
            component.appComponent.configModule.provideAnalyticEventSender(),
            "Cannot return null from a non-@Nullable component method"
        )
        activityHolder = component.appComponent.popupProvider.get()
        rxScheduler = Objects.requireNonNull(
            component.appComponent.deviceModule.provideRxSchedulers(),
            "Cannot return null from a non-@Nullable component method"
        )
        billingEventsManager = Objects.requireNonNull(
            component.appComponent.catalogModule.provideBillingEventsManager(),
            "Cannot return null from a non-@Nullable component method"
        )
        resourceResolver = Objects.requireNonNull(
            component.appComponent.networkModule.provideResourceResolver(),
            "Cannot return null from a non-@Nullable component method"
        )
        router = component.screenRouterProvider.get()
    }

    fun getActivityComponent(): ScreenComponent {
        // Built once per activity from the application's TV component with a ProviderBundle for
        // this activity, then reused on later calls.
        if (activityComponent == null) {
            val appComponent = (application as BaseTvApplication).getTvAppComponent()
            activityComponent = appComponent.screenComponent(ProviderBundle(this))
        }

        // This runs on every call, not only the first. It looks up the SettingsHolder among the
        // registered components and points its settings at this component.
        val componentCleanupHolder = ComponentCleanupHolder.instance
        val settingsHolder = componentCleanupHolder
            .findComponent(ActivityComponentFilter()) as SettingsHolder
        val component = activityComponent
        settingsHolder.settings = component

        // The null check uses the local copy taken after the assignment above.
        return component ?: throw AssertionError("Set to null by another thread")
    }

    /**
     * Predicate given to findComponent. It matches SettingsHolder instances only, and its toString
     * gives that class's simple name.
     */
    private class ActivityComponentFilter : (Any) -> Boolean {
        override fun invoke(component: Any): Boolean {
            return component is SettingsHolder
        }

        override fun toString(): String {
            return SettingsHolder::class.java.simpleName
        }
    }
}
