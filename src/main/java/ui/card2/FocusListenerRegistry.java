/*
 * Registers and unregisters listeners for key presses and key releases.
 */
package ui.card2;

public interface FocusListenerRegistry {
    void addListener(KeyEventListener keyEventListener);

    void removeListener(KeyEventListener keyEventListener);
}
