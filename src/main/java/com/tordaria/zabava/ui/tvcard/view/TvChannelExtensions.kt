package com.tordaria.zabava.ui.tvcard.view

import app.auth.ScreenAuthAction
import app.auth.ScreenPresenter
import app.position.MediaPositionRequester
import app.ui.support.ScreenRouter
import com.google.ads.interactivemedia.v3.api.AdEvent
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.MediaPositionRequest
import timber.log.Timber

/**
 * Counts of the TV player's playback failures and starts over the app's run, written to the log
 * with each update.
 */
object PlayerStatistics {
    var errorCount = 0
        private set
    var startCount = 0
        private set

    /** Adds [errors] failures and [starts] starts. */
    fun update(errors: Int, starts: Int) {
        errorCount += errors
        startCount += starts
        Timber.d("TV playback: %d starts, %d errors", startCount, errorCount)
    }
}

/** True while an ad plays, that is until the ad player asks for the content to resume. */
val TvChannelFragment.adRunning: Boolean
    get() = lastAdEventType !== AdEvent.AdEventType.CONTENT_RESUME_REQUESTED

/**
 * Plays the presenter's channel again, at its program when one is set. An ad that ends without
 * asking for a reload ([fromUser] and [reloadContent] both false) leaves the content playing.
 */
fun TvChannelFragment.restartPlaybackInternal(fromUser: Boolean, reloadContent: Boolean) {
    if (!fromUser && !reloadContent) return
    val channel = presenter.channel ?: return
    val epg = presenter.epg
    if (epg != null) presenter.playEpg(epg, false) else presenter.playChannel(channel, false)
}

/**
 * Runs [action] once the user is signed in; [setup] first tells the authorization flow what the
 * user was doing, so it can come back to it.
 */
fun ScreenRouter.doActionWithAuthorization(setup: (ScreenPresenter) -> Unit, action: () -> Unit) =
    showAction(setup, action, false)

/** Tells the authorization flow to come back to this channel's player (at the program when known). */
fun ScreenPresenter.saveTvContent(channel: Channel?, epg: Epg?) {
    if (channel != null && epg != null) {
        openEpgAction(channel, epg, ScreenAuthAction.SHOW_TV_PLAYER_SCREEN, false)
    } else {
        setPendingAction(ScreenAuthAction.SHOW_TV_PLAYER_SCREEN)
    }
}

/** Queues the watch position to be sent to the server. */
fun MediaPositionRequester.send(request: MediaPositionRequest) = requestUpdate(request)
