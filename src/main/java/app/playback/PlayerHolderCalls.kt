package app.playback

import app.player.core.PlayerApi
import app.playerview.PlayerDelegateHost
import ru.rt.video.player.service.PlayerHolder

/**
 * The holder's default helpers under the names the glue calls them by: runs [doIfReady] on the
 * player when the video player and its player exist, otherwise returns [doIfNot].
 */
fun <R> PlayerHolder.tryPlayerController(doIfReady: PlayerApi.() -> R, doIfNot: () -> R): R =
    PlayerHolder.DefaultImpls.runIfReady(this, doIfReady, doIfNot)

/** Runs [doIfReady] on the player when there is one; otherwise nothing runs. */
fun PlayerHolder.tryPlayerController(doIfReady: PlayerApi.() -> Unit) {
    PlayerHolder.DefaultImpls.runIfReady(this, doIfReady) {}
}

/** Runs [action] on the current player state when there is one; otherwise nothing runs. */
fun PlayerHolder.tryPlayerViewMediator(action: PlayerDelegateHost.() -> Unit) {
    PlayerHolder.DefaultImpls.runIfStateReady(this, action)
}
