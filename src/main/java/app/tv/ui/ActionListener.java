/*
 * Single-method callback with no arguments, invoked to signal an action.
 */
package app.tv.ui;

public interface ActionListener {
    void onAction();
}
