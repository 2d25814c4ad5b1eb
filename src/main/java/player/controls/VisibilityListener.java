/*
 * Callback that receives an int visibility value; VisibilityNotifier passes its stored value here.
 */
package player.controls;

public interface VisibilityListener {

    void onVisibilityChanged(int visible);
}
