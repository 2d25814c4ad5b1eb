/*
 * Single no-argument update callback; the progress-update listener set holds these.
 */
package player.controls;

public interface StateListener {

    void onUpdate();
}
