/*
 * Callback taking an Android key code and KeyEvent and returning a boolean.
 */
package app.clicks;

import android.view.KeyEvent;

public interface KeyDownListener {
    boolean onKeyDown(int keyCode, KeyEvent event);
}
