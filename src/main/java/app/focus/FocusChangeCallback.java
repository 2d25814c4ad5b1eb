/*
 * Callback told whether a view has just gained or lost focus.
 */
package app.focus;

public interface FocusChangeCallback {
	void onFocusChanged(boolean hasFocus);
}
