package app.mediaitemdetails

import app.player.core.PlayerApi
import app.playerview.PlayerDelegateHost
import ru.rt.video.player.service.PlayerHolder

/**
 * The interface's default helpers, callable from Kotlin: runs [actionIfReady] on the player when the
 * video player and its player exist, otherwise returns [actionIfReadyBefore].
 */
fun <R> PlayerHolder.runIfReady(actionIfReady: PlayerApi.() -> R, actionIfReadyBefore: () -> R): R =
    PlayerHolder.DefaultImpls.runIfReady(this, actionIfReady, actionIfReadyBefore)

/** Runs [action] on the current player state when there is one; otherwise nothing runs. */
fun PlayerHolder.runIfStateReady(action: PlayerDelegateHost.() -> Unit) {
    PlayerHolder.DefaultImpls.runIfStateReady(this, action)
}
