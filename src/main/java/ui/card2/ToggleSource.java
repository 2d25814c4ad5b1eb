/*
 * Reports whether the implementing source is currently enabled.
 */
package ui.card2;

public interface ToggleSource {
    boolean isEnabled();
}
