/*
 * Callback with no arguments, which ActionNotifier triggers by calling onAction.
 */
package player.controls;

public interface ActionListener {
    void onAction();
}
