/*
 * Reacts to push intents according to their event_type extra: account status changes, links to
 * content, on-screen messages and search requests. A blocked account fetches settings
 * asynchronously on the given schedulers and may open a blocking screen. An account becoming
 * active saves the last screen, restarts through the splash activity and ends the process. Display
 * events become an EPG reminder, a popup or a panel dialog, and delivery statuses are reported
 * through the analytics sender, keyed by message id.
 */
package app.dispatch

import android.annotation.SuppressLint
import android.content.Intent
import app.cache.ErrorLogger
import app.di.providers.ActivityHolder
import app.leanback.presenter.BaseTvActivity
import app.leanback.presenter.ContentClickHandler
import app.push.analytic.PushAnalyticsSender
import app.toast.RxUtils
import app.ui.support.PopupSender
import app.ui.support.ScreenRouter
import com.tordaria.zabava.ui.splash.SplashActivity
import javax.inject.Inject
import logging.Logger2
import profile.ProfileApi
import push.IntentListener
import push.MediaViewRouter
import schedulers.RxSchedulers
import session.SessionStore
import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.push.AccountStatus
import ru.rt.video.app.networkdata.data.push.EventType
import ru.rt.video.app.networkdata.data.push.ImageOrientation
import ru.rt.video.app.networkdata.data.push.Item
import ru.rt.video.app.networkdata.data.push.PopupType
import ru.rt.video.app.networkdata.data.push.PostUserMessageReportBody
import ru.rt.video.app.networkdata.data.push.PushDisplayType
import ru.rt.video.app.networkdata.data.push.PushStatus
import ru.rt.video.app.networkdata.data.push.SearchQuery
import ru.rt.video.app.tw.R
import ui.notification.PushNotificationDialog
import ui.notification.ReminderQueue

class PushEventHandler @Inject constructor(
    private val mainProvider: ActivityHolder,
    private val router: ScreenRouter,
    private val linkHandler: ContentClickHandler,
    private val epgReminder: ReminderQueue,
    private val popupManager: PopupSender,
    private val accountRepository: ProfileApi,
    private val schedulers: RxSchedulers,
    private val accountManager: SessionStore,
    private val pushRepository: MediaViewRouter,
    private val analyticsSender: PushAnalyticsSender
) : IntentListener {

    /**
     * Statuses gathered for the current panel dialog. The dialog's last callback sends them
     * together and then clears the list.
     */
    internal val deliveredStatuses = ArrayList<String>()

    @SuppressLint("CheckResult")
    override fun onIntent(intent: Intent) {
        // The extra must be present and be an EventType, because a missing value makes this
        // non-null cast throw. Event types not listed below do nothing.
        when (intent.getSerializableExtra("event_type") as EventType) {
            EventType.ACCOUNT_STATUS -> {
                val accountStatus = intent.getSerializableExtra("account_details") as? AccountStatus
                when (accountStatus) {
                    AccountStatus.BLOCKED -> {
                        // The returned subscription is not kept, hence the suppression. Errors go
                        // to ErrorLogger.LOG_ERROR.
                        RxUtils.observeOnMaybe(accountRepository.getAccountSettings(), schedulers)
                                .subscribe({ shouldPinBeEnabled ->
                                    accountManager.pinEnabled = shouldPinBeEnabled.isAccountBlocked == true
                                    // The blocking screen opens only from a BaseTvActivity and
                                    // only when the settings carry a blockScreen. A null one ends
                                    // the callback with the PIN flag already set.
                                    if (router.activity is BaseTvActivity) {
                                        val blockedMessage = (
                                                shouldPinBeEnabled.blockScreen
                                                ?: return@subscribe
                                        )
                                        router.openBlockingScreen(blockedMessage)
                                    }
                                }, ErrorLogger.LOG_ERROR)
                    }
                    AccountStatus.ACTIVE -> {
                        // A logged-out user gets only a log line, and nothing restarts.
                        if (accountManager.isLoggedIn()) {
                            accountManager.pinEnabled = false
                            Logger2.instance.info("restart app and open last screen")
                            // The current intent is saved only when the activity asks for it,
                            // which matches the logged aim of reopening the last screen.
                            if ((router.activity as? BaseTvActivity)?.shouldSaveIntent() == true) {
                                router.settingsProvider.saveLastActivity(router.activity.intent)
                            }
                            // The order matters here. The splash activity is started in a new
                            // task, then the current activity finishes, and exit(0) ends the
                            // process so the app comes back fresh.
                            val intent = Intent(router.activity, SplashActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            router.startIntent(intent)
                            router.activity.finish()
                            Runtime.getRuntime().exit(0)
                        } else {
                            Logger2.instance.info("Account have already active status")
                        }
                    }
                    else -> Logger2.instance.info("unknown account status: $accountStatus")
                }
            }
            EventType.TARGET -> {
                openTargetLink(intent)
            }
            EventType.DISPLAY -> {
                // When opened from a notification, the target link is followed and no popup or
                // panel is shown.
                if (intent.getBooleanExtra("is_opened_from_notification", false)) {
                    openTargetLink(intent)
                } else {
                    // Missing extras fall back to defaults: empty texts, PORTRAIT orientation,
                    // cancellable, duration 0, PANEL display type and an empty event code.
                    val message = intent.getStringExtra("message") ?: ""
                    val messageDescription = intent.getStringExtra("submessage") ?: ""
                    val imageUrl = intent.getStringExtra("EXTRA_IMAGE_URL")
                    val target = intent.getSerializableExtra("target") as? Target<*>
                    val imageOrientation = intent.getSerializableExtra("EXTRA_IMAGE_ORIENTATION") as? ImageOrientation
                            ?: ImageOrientation.PORTRAIT
                    val popupType = intent.getSerializableExtra("EXTRA_POP_UP_TYPE") as PopupType?
                    val isCancellable = intent.getBooleanExtra("is_cancellable", true)
                    val duration = intent.getIntExtra("duration", 0)
                    val isRemoteNotification = intent.getSerializableExtra("display_type") ?: PushDisplayType.PANEL
                    val eventCode = intent.getStringExtra("event_code") ?: ""
                    val item = intent.getSerializableExtra("item") as? Item
                    val messageId = intent.getStringExtra("EXTRA_MESSAGE_ID")
                    // An EPG item is used only for the "reminder" event code, and then it takes
                    // precedence over both popup and panel display.
                    val epg = if (eventCode == "reminder") item?.epg else null
                    if (epg != null) {
                        epgReminder.addReminder(epg, target)
                    } else if (isRemoteNotification == PushDisplayType.POPUP) {
                        sendPushReport(messageId, PushStatus.DELIVERED.type)
                        popupManager.showPopup(
                                message, messageId, messageDescription, imageUrl
                                ?: "", imageOrientation,
                                duration, isCancellable, target, popupType, item,
                                true,
                                false,
                                R.id.guided_step_container
                        )
                    } else if (isRemoteNotification == PushDisplayType.PANEL && mainProvider.activity != null) {
                        // For example, this DELIVERED and any statuses added before the callback
                        // runs all go into one report through the lambda below.
                        deliveredStatuses.add(PushStatus.DELIVERED.type)
                        PushNotificationDialog(
                            mainProvider.getActivity(),
                                message,
                                messageDescription,
                                imageUrl,
                                duration,
                                isCancellable,
                                target,
                                item,
                                NotificationIntentCallback(this, intent),
                                NotificationCloseCallback(this),
                                {
                                    sendPushReport(messageId, *deliveredStatuses.toTypedArray())
                                    // Clearing after the send means the next panel dialog starts
                                    // with an empty list.
                                    deliveredStatuses.clear()
                                }
                        )
                    }
                }
            }
            EventType.SEARCH -> {
                // A missing query, or one with empty text, returns early with only a debug log.
                val searchQuery = intent.getSerializableExtra("search_data") as? SearchQuery
                if (searchQuery == null) {
                    Logger2.instance.debug("Search query is null for event type search")
                    return
                }

                if (searchQuery.text.isEmpty()) {
                    Logger2.instance.debug("Empty search query push received")
                    return
                }

                router.openSearch(searchQuery.text)
            }
            else -> {}
        }
    }

    /**
     * Returns true only when the target extra exists and its item is a TargetLink, after handing
     * the target to linkHandler. The call sites in onIntent ignore the result.
     */
    fun openTargetLink(intent: Intent): Boolean {
        val target = intent.getSerializableExtra("target") as? Target<*>
        return if (target != null && target.item is TargetLink) {
            linkHandler.handleBannerTarget(target)
            true
        } else {
            false
        }
    }

    private fun sendPushReport(messageId: String?, vararg status: String) {
        // A null or empty message id sends nothing. Otherwise all given statuses go into one
        // report body whose first list is empty.
        if (!messageId.isNullOrEmpty()) {
            analyticsSender.sendPushAnalytic(messageId,
                    PostUserMessageReportBody(emptyList(), status.toList()))
        }
    }
}
