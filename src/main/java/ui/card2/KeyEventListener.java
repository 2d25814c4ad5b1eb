/*
 * Receives key down and key up events together with their key codes.
 */
package ui.card2;

import android.view.KeyEvent;

public interface KeyEventListener {
    boolean onKeyDown(int keyCode, KeyEvent keyEvent);

    boolean onKeyUp(int keyCode, KeyEvent keyEvent);
}
