/*
 * Anything that can report whether it is currently enabled.
 */
package app.util4;

public interface Enableable {

    boolean isEnabled();
}
