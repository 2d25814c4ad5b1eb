package com.quadenex.viewrightplayer2.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import app.player.controls.PlayerControlView
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The controls of the second player view: the common player controls, which also tell their
 * visibility listeners when they are shown and hidden.
 */
open class CustomPlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerControlView(context, attrs, defStyleAttr) {

    interface VisibilityListener {
        fun onControllerHidden()

        fun onControllerShown()
    }

    private val visibilityListeners = CopyOnWriteArraySet<VisibilityListener>()

    fun addVisibilityListener(listener: VisibilityListener) {
        visibilityListeners.add(listener)
    }

    fun removeVisibilityListener(listener: VisibilityListener) {
        visibilityListeners.remove(listener)
    }

    /** True while the controls are on screen. */
    fun isVisible(): Boolean = isControlsShown

    /** Media keys go to the controls first; true when they handled the key. */
    fun dispatchMediaKeyEvent(event: KeyEvent): Boolean = handleKeyEvent(event)

    override fun show() {
        val wasShown = isControlsShown
        super.show()
        if (!wasShown && isControlsShown) {
            visibilityListeners.forEach { it.onControllerShown() }
        }
    }

    override fun hide() {
        val wasShown = isControlsShown
        super.hide()
        if (wasShown && !isControlsShown) {
            visibilityListeners.forEach { it.onControllerHidden() }
        }
    }
}
