/*
 * Runs one of many callbacks on each value an RxJava stream hands to a single Consumer. The
 * private constructor stores a numeric tag and an owner object, and each public overload fixes the
 * tag for its owner's type. accept switches on that tag, casts both the owner and the incoming
 * value to the types that branch expects, and then works on the owner's views, presenters, routers
 * or shared state. Branch 26 writes the ServerTimeState delta and zone, and branch 16 reads the
 * server-adjusted clock from ServerTimeState, so those two branches share that state. The value
 * passed to accept must match the cast of the branch the tag selects.
 */
package app.dispatch

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.AttachEmailStepTwoPresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailByPasswordPresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailStepTwoPresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.password.ChangePasswordStepOnePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.AttachPhoneStepOnePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.AttachPhoneStepTwoPresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.ChangePhoneStepTwoPresenter
import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepOnePresenter
import com.tordaria.zabava.ui.bankcard.presenter.BankCardPresenter
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment
import com.tordaria.zabava.ui.error.general.presenter.ErrorViewPresenter
import com.tordaria.zabava.ui.error.player.presenter.PlayerErrorPresenter
import com.tordaria.zabava.ui.playback.recommendation.presenter.VodRecommendationPresenter
import com.tordaria.zabava.ui.playback.vod.view.VodPlayerFragment
import com.tordaria.zabava.ui.popup.presenter.PopupPresenter
import com.tordaria.zabava.ui.purchase.purchaseoptions.presenter.PurchaseOptionsPresenter
import com.tordaria.zabava.ui.push.presenter.PushPresenter
import com.tordaria.zabava.ui.salescreen.presenter.SaleScreenPresenter
import com.tordaria.zabava.ui.playback.PlayerMode
import app.playback.AdAwarePlaybackGlue
import app.playback.AbstractPlayerPresenter
import app.playback.PlayerLifecycleListener
import app.analytic.data.VodWatchTracker
import app.analytic.data.TvWatchingTracker
import app.ui.support.forEachItem
import app.ui.support.indexOfFirstItem
import app.ui.support.PlaybackErrorType
import app.ui.support.PopupSender
import app.ui.support.PopupMessage
import app.ui.click.setGone
import app.leanback.presenter.BaseTvActivity
import app.purchase.NavigateDefaultAction
import app.purchase.options.PurchaseOptionsView
import app.push.PushView
import app.recommendations.RecommendationsView
import app.cache.ContentLoader
import app.systeminfo.SystemInfoSender
import app.logs.LogFragment
import app.log.LogApiRecord
import app.channels.view.EpgFragmentTask
import app.channels.view.ScrollEpgRunnable
import app.channels.view.ChannelEpgLoader
import app.channels.view.EpgFakePredicate
import app.login.DeviceAddedStepFragment
import systeminfo.SystemInfoLoader
import billing.PurchaseResult
import app.push3.PurchaseOptionsHandler as PaymentError
import push2.PushMessageInfo
import io.reactivex.functions.Consumer
import ru.rt.video.app.analytic.events.AnalyticActions
import ru.rt.video.app.analytic.events.TvContentEvent
import ru.rt.video.app.analytic.events.VodContentEvent
import ru.rt.video.app.networkdata.data.AccountSettings
import ru.rt.video.app.networkdata.data.EpgData
import ru.rt.video.app.networkdata.data.ErrorResponse
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.SystemInfo
import ru.rt.video.app.networkdata.data.mediaview.EmptyTarget
import ru.rt.video.app.networkdata.data.mediaview.TargetGooglePlay
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.push.ImageOrientation
import ru.rt.video.app.tw.R
import app.util4.ResourceResolver
import logging.Logger2
import time.ServerTimeState
import java.util.ArrayList
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * A [Consumer] that runs one of several callbacks on the value it receives.
 * The constructor overload decides which callback runs and on which owner.
 */
class ResultConsumer private constructor(@JvmField val type: Int, @JvmField val target: Any) : Consumer<Any> {

    /**
     * Tags 2 to 8 run the same error-display steps, but each needs its own tag because each branch
     * casts the target to a different presenter type.
     */
    constructor(t: AttachEmailStepTwoPresenter)                                                                        : this(2, t)
    constructor(t: ChangeEmailByPasswordPresenter)                                                                     : this(3, t)
    constructor(t: ChangeEmailStepTwoPresenter)                                                                        : this(4, t)
    constructor(t: ChangePasswordStepOnePresenter)                                                                     : this(5, t)
    constructor(t: AttachPhoneStepOnePresenter)                                                                        : this(6, t)
    constructor(t: AttachPhoneStepTwoPresenter)                                                                        : this(7, t)
    constructor(t: ChangePhoneStepTwoPresenter)                                                                        : this(8, t)
    constructor(t: AuthorizationStepOnePresenter)                                                                      : this(9, t)
    constructor(t: DeviceAddedStepFragment)                                                                            : this(10, t)
    constructor(t: BankCardPresenter)                                                                                  : this(11, t)
    constructor(t: BaseTvActivity)                                                                                     : this(12, t)
    /**
     * Tag numbers do not follow declaration order: this overload takes 0 and ContentLoader below
     * takes 1. A new owner needs a number no other overload uses, and TvWatchingTracker's 29 is
     * reached only through the else branch.
     */
    constructor(t: OpenMainMenuAction)                                                                                 : this(0, t)
    constructor(t: AdAwarePlaybackGlue)                                                                                : this(13, t)
    constructor(t: AbstractPlayerPresenter)                                                                            : this(14, t)
    constructor(t: LogFragment)                                                                                        : this(15, t)
    constructor(t: EpgFragment)                                                                                        : this(16, t)
    constructor(t: ErrorViewPresenter)                                                                                 : this(17, t)
    constructor(t: PlayerErrorPresenter)                                                                               : this(18, t)
    constructor(t: VodRecommendationPresenter)                                                                         : this(19, t)
    constructor(t: MediaItemFullInfo)                                                                                  : this(20, t)
    constructor(t: VodPlayerFragment)                                                                                  : this(21, t)
    constructor(t: PopupPresenter)                                                                                     : this(22, t)
    constructor(t: PurchaseOptionsPresenter)                                                                           : this(23, t)
    constructor(t: PushPresenter)                                                                                      : this(24, t)
    constructor(t: SaleScreenPresenter)                                                                                : this(25, t)
    constructor(t: SystemInfoSender)                                                                                   : this(26, t)
    constructor(t: SystemInfoLoader)                                                                                   : this(27, t)
    constructor(t: VodWatchTracker)                                                                                    : this(28, t)
    constructor(t: TvWatchingTracker)                                                                                  : this(29, t)
    /**
     * The fully qualified name is the same class as the imported ContentLoader.
     */
    constructor(t: app.cache.ContentLoader)                                                                           : this(1, t)

    /**
     * Both casts in each branch are unchecked, so an owner or value of the wrong type throws
     * ClassCastException out of accept.
     */
    override fun accept(arg: Any) {
        when (type) {
            // Nothing happens when blockScreen is null. Otherwise the prefs are marked blocked
            // first and then the router opens the block screen with that value.
            0 -> {
                val t = target as OpenMainMenuAction
                val data = arg as AccountSettings
                data.blockScreen?.let {
                    t.blockScreenPrefs.setBlocked(true)
                    t.router.showBlockScreen(it)
                }
            }
            // Turns an ErrorResponse into an update popup whose target is a Google Play link
            // labelled with the update string.
            1 -> {
                val t = target as app.cache.ContentLoader
                val errorResponse = arg as ErrorResponse

                // The server's description takes priority, and the local upgrade message is used
                // only when description is null.
                val warningMessage = errorResponse.description
                    ?: (t.store as ResourceResolver).getString(R.string.upgrade_dialog_message)

                (t.config as PopupSender).showPopup(
                    warningMessage,
                    null,
                    "",
                    "",
                    ImageOrientation.PORTRAIT,
                    0,
                    false,
                    TargetGooglePlay(
                        TargetLink.GooglePlay,
                        (t.store as ResourceResolver).getString(R.string.update)
                    ),
                    null,
                    null,
                    false,
                    true,
                    android.R.id.content,
                )
            }
            // Tags 2 to 8 turn the Throwable into a user-facing text through the presenter's
            // errorMessageResolver and show it with viewState.showError.
            2 -> {
                val t = target as AttachEmailStepTwoPresenter
                val error = arg as Throwable
                t.viewState.showError(t.errorMessageResolver.getErrorMessage(error))
            }
            3 -> {
                val t = target as ChangeEmailByPasswordPresenter
                val error = arg as Throwable
                t.viewState.showError(t.errorMessageResolver.getErrorMessage(error))
            }
            4 -> {
                val t = target as ChangeEmailStepTwoPresenter
                val error = arg as Throwable
                t.viewState.showError(t.errorMessageResolver.getErrorMessage(error))
            }
            5 -> {
                val t = target as ChangePasswordStepOnePresenter
                val error = arg as Throwable
                t.viewState.showError(t.errorMessageResolver.getErrorMessage(error))
            }
            6 -> {
                val t = target as AttachPhoneStepOnePresenter
                val error = arg as Throwable
                t.viewState.showError(t.errorMessageResolver.getErrorMessage(error))
            }
            7 -> {
                val t = target as AttachPhoneStepTwoPresenter
                val error = arg as Throwable
                t.viewState.showError(t.errorMessageResolver.getErrorMessage(error))
            }
            8 -> {
                val t = target as ChangePhoneStepTwoPresenter
                val error = arg as Throwable
                t.viewState.showError(t.errorMessageResolver.getErrorMessage(error))
            }
            // Unlike tags 2 to 8, the login check first logs the error with a context message and
            // then maps it through errorMapper before calling showErrorMessage.
            9 -> {
                val t = target as AuthorizationStepOnePresenter
                val error = arg as Throwable

                Logger2.instance.error(error, "check login request error")
                t.viewState.showErrorMessage(t.errorMapper.getErrorMessage(error))
            }
            // On each emitted String the fragment calls openMyScreen.
            10 -> {
                val t = target as DeviceAddedStepFragment
                val value = arg as String

                t.openMyScreen()
            }
            // The payment error UI is shown before the throwable is logged.
            11 -> {
                val t = target as BankCardPresenter
                val throwable = arg as Throwable

                t.showPaymentError()
                Logger2.instance.error(throwable)
            }
            // Only a Failure that carries a ContentTypeException produces a popup. A success or
            // any other failure passes through without visible effect.
            12 -> {
                val t = target as BaseTvActivity
                val result = arg as PurchaseResult

                if (result is PurchaseResult.Failure && result.throwable is PaymentError.ContentTypeException) {
                    // The title, message and button label all come from the activity's
                    // resourceResolver, and EmptyTarget carries only the button label.
                    val message = PopupMessage(
                        t.resourceResolver.getString(R.string.pop_up_payment_error_title), null,
                        t.resourceResolver.getString(R.string.pop_up_payment_error_message),
                        0,
                        true,
                        "",
                        ImageOrientation.PORTRAIT,
                        EmptyTarget(name = t.resourceResolver.getString(R.string.pop_up_payment_error_target_title)),
                        null,
                        null,
                        true,
                        false, null
                    )
                    t.router.showPopup(message, -1)
                }
            }
            // On each Long tick the glue checks the last ad event. CONTENT_RESUME_REQUESTED hides
            // the controls overlay. Any other event switches to AD mode, makes the ad counter
            // visible exactly when shouldShowSkip is true, and resets the host only if the
            // fragment implements PlayerLifecycleListener.
            13 -> {
                val t = target as AdAwarePlaybackGlue
                val tick = arg as Long

                if (t.adEventType == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
                    t.fragment.hideControlsOverlay(true)
                } else {
                    t.playbackMode = PlayerMode.AD
                    t.setAdCountVisible(t.shouldShowSkip())
                    (t.fragment as? PlayerLifecycleListener)?.onHostReset()
                }
            }
            // Same logic as tag 13 for the presenter, except that counter visibility comes from
            // shouldShowSkipButton.
            14 -> {
                val t = target as AbstractPlayerPresenter
                val tick = arg as Long

                if (t.adEventType == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
                    t.fragment.hideControlsOverlay(true)
                } else {
                    t.playbackMode = PlayerMode.AD
                    t.setAdCountVisible(t.shouldShowSkipButton())
                    (t.fragment as? PlayerLifecycleListener)?.onHostReset()
                }
            }
            // Each new record is inserted at index 0, so the list shows the newest first. The
            // current record count is passed as a Long id to createLogAction and as an Int to
            // notifyActionChanged. For example, with 5 records the action gets id 5 and the
            // notification gets 5.
            15 -> {
                val t = target as LogFragment
                val baseLogData = arg as LogApiRecord

                t.actions.add(0, t.createLogAction(t.getLogManager().records.size.toLong(), baseLogData))
                t.notifyActionChanged(t.getLogManager().records.size)
            }
            // On each Long tick the EPG screen refreshes. A task is posted to the channel grid,
            // EPG loading runs for every channel item, and then the programme grid is scrolled.
            16 -> {
                val t = target as EpgFragment
                val count = arg as Long

                t.channelsListViewHolder.gridView.post(EpgFragmentTask(t, 1))
                t.channelsAdapter.forEachItem(ChannelEpgLoader(t))

                // focusPos is the first item matched by EpgFakePredicate, or -1 when no item
                // matches.
                val focusPos = t.epgsAdapter.indexOfFirstItem(EpgFakePredicate.INSTANCE)
                val objectsList = t.epgsAdapter.unmodifiableList<Any>()

                // Time comes from ServerTimeState, whose delta branch 26 updates, not from the raw
                // device clock.
                val currentTimeMillis = ServerTimeState.currentTimeMillis()

                // This is the last programme whose end is at or before now. For example, with
                // programmes ending at 10:00, 10:30 and 11:00 and the clock at 10:45, it is the
                // 10:30 item. It is -1 when no programme has ended.
                val currentEpgIndex = objectsList.indexOfLast { item ->
                    item is EpgData && item.epg.endTime.time <= currentTimeMillis
                }

                // The focus scroll and the presenter check run only when a matching item exists.
                if (focusPos != -1) {
                    t.epgsListViewHolder.gridView.post(ScrollEpgRunnable(t, focusPos, 0))

                    // programme that was on air five seconds ago
                    val currentEpgIndex = objectsList.indexOfLast { item ->
                        item is EpgData &&
                                item.epg.startTime.time <= currentTimeMillis - 5000L &&
                                currentTimeMillis - 5000L <= item.epg.endTime.time
                    }

                    // The presenter is updated only when the on-air index differs from focusPos
                    // and the grid's selection is on focusPos. The cast requires the item at
                    // focusPos to be an EpgData.
                    if (currentEpgIndex != focusPos && t.epgsListViewHolder.gridView.selectedPosition == focusPos) {
                        val epgData = objectsList[focusPos] as EpgData
                        t.getPresenter().updateEpgData(epgData, true)
                    }
                }

                // This uses the outer index of the last ended programme. It is posted after the
                // focus scroll on the same grid, and posts to one view run in the order they were
                // made.
                if (currentEpgIndex != -1) {
                    t.epgsListViewHolder.gridView.post(ScrollEpgRunnable(t, currentEpgIndex, 1))
                }
            }
            // A reconnect triggers retry only for the DEFAULT error type. A false value or any
            // other type is ignored.
            17 -> {
                val t = target as ErrorViewPresenter
                val isConnected = arg as Boolean

                if (isConnected && t.errorType == PlaybackErrorType.DEFAULT) {
                    t.viewState.onRetryButtonClicked(t.errorType)
                }
            }
            // Retry happens only when the player is visible and an error is currently shown.
            18 -> {
                val t = target as PlayerErrorPresenter
                val isPlayerVisible = arg as Boolean

                if (isPlayerVisible && t.isErrorShown) {
                    t.viewState.retryPlayback()
                }
            }
            // Any tick closes the recommendations, which requires viewState to be a
            // RecommendationsView.
            19 -> {
                val t = target as VodRecommendationPresenter
                val tick = arg as Long
                (t.viewState as RecommendationsView).close()
            }
            // The target here is the episode's own MediaItemFullInfo, and its string form goes
            // into the log line.
            20 -> {
                val t = target as MediaItemFullInfo
                val it = arg as Throwable

                Logger2.instance.error(it, "problem to load info for episode $t")
            }
            // Each emitted Long hides the rating text view.
            21 -> {
                val t = target as VodPlayerFragment
                val duration = arg as Long

                t.texViewRating.setGone()
            }
            // Each tick makes the popup interactor go back.
            22 -> {
                val t = target as PopupPresenter
                val it = arg as Long

                t.popupInteractor.goBack()
            }
            // Compares the incoming options with the options that came with the purchase
            // parameters.
            23 -> {
                val t = target as PurchaseOptionsPresenter
                val data = arg as ArrayList<PurchaseOption>

                var isMoveToPayment = false
                // When this list is null, the flag stays false and no navigation happens.
                val serverPurchases = t.purchaseParam.purchaseOptions()

                if (serverPurchases != null) {
                    // any stops at the first option that returns true. The flag therefore ends
                    // true if some option matched and false if none did.
                    data.any { purchaseOption ->
                        isMoveToPayment = if (purchaseOption.isServicePurchase) {
                            serverPurchases.any {
                                it.serviceId == purchaseOption.serviceId
                            }
                        } else {
                            serverPurchases.any {
                                it.contentId == purchaseOption.contentId &&
                                        it.contentType == purchaseOption.contentType
                            }
                        }
                        isMoveToPayment
                    }
                }

                // Only a match sends NavigateDefaultAction to the view, which requires viewState
                // to be a PurchaseOptionsView.
                if (isMoveToPayment) {
                    (t.viewState as PurchaseOptionsView).applyUpdate(NavigateDefaultAction.INSTANCE)
                }
            }
            // The push is shown before the view is told a new push arrived.
            24 -> {
                val t = target as PushPresenter
                val it = arg as PushMessageInfo

                (t.viewState as PushView).showPush(it)
                (t.viewState as PushView).notifyAboutNewPush()
            }
            // The item counts as purchased if any option's id equals the media item's id, or
            // shares a serviceId with one of the item's own purchase options. A null
            // purchaseOptions list on the item counts as no match, and an empty incoming list
            // gives false.
            25 -> {
                val t = target as SaleScreenPresenter
                val purchaseOptions = arg as ArrayList<PurchaseOption>

                val isPurchased = purchaseOptions.any { option ->
                    t.mediaItem.id == option.id ||
                            t.mediaItem.purchaseOptions?.any { it.serviceId == option.serviceId } ?: false
                }

                t.viewState.setResultAndClose(isPurchased)
            }
            // Takes server time and zone from SystemInfo and stores them in ServerTimeState.
            26 -> {
                val t = target as SystemInfoSender
                val systemInfo = arg as SystemInfo

                val localTime = System.currentTimeMillis()
                val serverTime = systemInfo.timeUtc.time
                // A positive delta means the device clock is ahead. Local 1000500 ms against
                // server 1000000 ms gives a delta of 500.
                val newDelta = localTime - serverTime

                Logger2.instance.info("Time sync performed, serverTime: $serverTime, localTime: $localTime (delta $newDelta)")

                // The zone is built from the sign and whole hours of offsetSec, and leftover
                // minutes are dropped. For example, 10800 gives GMT+3, -12600 gives GMT-3, and 0
                // gives GMT+0. A null currentTimezone falls back to the device default zone.
                val nowTimezone = systemInfo.currentTimezone?.let { timezone ->
                    val offsetSec = timezone.offsetSec
                    val prefix =
                        if (offsetSec < 0) "-" else "+"
                    TimeZone.getTimeZone("GMT$prefix${TimeUnit.SECONDS.toHours(abs(offsetSec))}")
                } ?: TimeZone.getDefault()
                Logger2.instance.info("Time zone sync performed, serverTimeZone: ${nowTimezone.displayName}, localTimeZone: ${TimeZone.getDefault().displayName}")

                // This log line reads the old delta and zone, so it must run before the two
                // assignments below.
                Logger2.instance.info("Deltas updated. Was ${ServerTimeState.delta}, ${ServerTimeState.zone}; now $newDelta, $nowTimezone")

                // The new values apply to every later ServerTimeState reader, including the EPG
                // clock in branch 16.
                ServerTimeState.delta = newDelta
                ServerTimeState.zone = nowTimezone
            }
            // Saves the received SystemInfo into the loader's sessionStore.
            27 -> {
                val t = target as SystemInfoLoader
                val systemInfo = arg as SystemInfo

                t.sessionStore.setSystemInfo(systemInfo)
            }
            // A watch-status event is sent only when the tracker is ready. The tracker's own
            // contentEvent object is reused: its status and offset are overwritten, and
            // videoFormat is cleared before sending.
            28 -> {
                val t = target as VodWatchTracker
                val it = arg as Long

                if (t.isReady) {
                    val event = t.contentEvent as VodContentEvent
                    // The offset comes from positionProvider's current position, cast to Long.
                    val pos = t.positionProvider?.position as Long

                    event.apply {
                        status = t.watchingStatus
                        offset = pos
                        videoFormat = null
                        t.analyticEventSender.sendVodContentEvent(AnalyticActions.VOD_CONTENT_WATCH_STATUS, this)
                    }
                }
            }
            else -> {
                // The else branch covers tag 29 and any tag not matched above. The received
                // TvContentEvent is wrapped by the helper into a TV watch-status event, which is
                // then sent through analyticsManager.
                val t = target as TvWatchingTracker
                val event = arg as TvContentEvent

                t.analyticsManager.sendEvent(
                    t.analyticsManager.analyticEventHelper.createTvContentStatusEvent(
                        AnalyticActions.TV_CONTENT_WATCH_STATUS,
                        event
                    )
                )
            }
        }
    }
}
