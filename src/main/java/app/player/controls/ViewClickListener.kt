/*
 * Handles clicks for one of three targets chosen by the constructor used, with kind recording
 * which branch onClick takes. A player control view reports an ad click, an action callback
 * receives the clicked action and its on-screen box, and a player toggles mute.
 */
package app.player.controls

import android.view.View
import app.player.core.PlayerImpl
import playeractions.CustomAction
import places.PlaceView

internal class ViewClickListener : View.OnClickListener {
    constructor(player: PlayerImpl) {
        this.target = player
        // Kind 2 has no branch of its own and is handled by else.
        this.kind = 2
    }

    constructor(playerControlView: PlayerControlView) {
        this.target = playerControlView
        this.kind = 0
    }

    constructor(action: (CustomAction, PlaceView?) -> Unit) {
        this.target = action
        this.kind = 1
    }

    private val target: Any
    private val kind: Int

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (target as PlayerControlView).apply {
                    onAdActionListener?.onAdClicked()
                }
            }

            1 -> {
                (target as ((CustomAction, PlaceView?) -> Unit)).apply {
                    // This branch requires a non-null view, whose tag must be a CustomAction when
                    // invoked below.
                    val clickedView = view!!
                    val location: Pair<Int, Int> = run {
                        val pos = IntArray(2)
                        // Coordinates are relative to the window, not to the screen or the parent
                        // view.
                        clickedView.getLocationInWindow(pos)
                        pos[0] to pos[1]
                    }
                    // The box is the view's window position plus its current measured width and
                    // height.
                    val placeView = PlaceView(
                        left = location.first,
                        top = location.second,
                        width = clickedView.width,
                        height = clickedView.height
                    )
                    invoke(clickedView.tag as CustomAction, placeView)
                }
            }

            else -> {
                (target as PlayerImpl).apply {
                    // Each click flips the player's mute state.
                    if (isMuted()) {
                        unmute()
                    } else {
                        mute()
                    }
                }
            }
        }
    }
}
