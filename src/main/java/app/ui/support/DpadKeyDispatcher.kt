package app.ui.support

import android.view.KeyEvent
import dimens.DimenUtils
import ui.card2.KeyEventListener

object DpadKeyDispatcher {
    @JvmField
    val DIGIT_KEYS: Array<Int> = arrayOf(7, 8, 9, 10, 11, 12, 13, 14, 15, 16)

    // The arrays are built once at class load. The channel-key pair is chosen from
    // DimenUtils.useAlternativeChannelKeys() at that moment, so a later change in that setting
    // is not picked up.
    @JvmField
    val CHANNEL_KEYS: Array<Int> = arrayOf(
        if (DimenUtils.useAlternativeChannelKeys()) 70 else 166,
        if (DimenUtils.useAlternativeChannelKeys()) 69 else 167,
        92,
        93
    )

    @JvmField
    val NAVIGATION_KEYS: Array<Int> = DIGIT_KEYS + arrayOf(23, 20, 19, 22, 21, 4) + CHANNEL_KEYS

    /**
     * Codes outside NAVIGATION_KEYS return false without calling any listener. Otherwise the
     * listeners are asked from the last registered to the first, and dispatch stops at the first
     * that returns true. An empty listener list returns false.
     */
    fun dispatchKeyDown(keyCode: Int, keyEvent: KeyEvent?, dpadKeyListeners: List<KeyEventListener>): Boolean {
        if (keyCode !in NAVIGATION_KEYS) {
            return false
        }
        return dpadKeyListeners.asReversed().any { it.onKeyDown(keyCode, keyEvent) }
    }

    /**
     * Mirrors dispatchKeyDown for key-up events, with the same filtering and early stop.
     */
    fun dispatchKeyUp(keyCode: Int, keyEvent: KeyEvent?, dpadKeyListeners: List<KeyEventListener>): Boolean {
        if (keyCode !in NAVIGATION_KEYS) {
            return false
        }
        return dpadKeyListeners.asReversed().any { it.onKeyUp(keyCode, keyEvent) }
    }

    fun isDpadKey(keyCode: Int): Boolean = keyCode in DIGIT_KEYS
}
