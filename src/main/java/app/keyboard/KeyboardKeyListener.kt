/*
 * Handles key presses for views tied to a KeyboardView, with the behaviour chosen by mode. In mode
 * 0, releasing a confirm key on an input field attaches that field to the keyboard. Any other mode
 * passes the event to the handleKeyEvent extension brought into scope from KeyboardView.
 */
package app.keyboard

import android.view.KeyEvent
import android.view.View
import ru.rt.video.app.tw_keyboard.KeyboardView
import ru.rt.video.app.tw_uikit.edittext.UiKitEditText

class KeyboardKeyListener(
    val keyboardView: KeyboardView,
    val mode: Int
) : View.OnKeyListener {

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        when (mode) {
            // Mode 0: a confirm key released on an input field attaches it to the keyboard
            0 -> {
                var consumed = false
                // Only the key-up of centre or enter is consumed. Every other event returns false,
                // so default handling still runs.
                if (event.action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // The view must be a UiKitEditText, or the cast throws.
                    keyboardView.attachInput(view as UiKitEditText)
                    consumed = true
                }
                return consumed
            }

            else -> {
                return with(KeyboardView) { keyboardView.handleKeyEvent(view, keyCode, event) }
            }
        }
    }
}
