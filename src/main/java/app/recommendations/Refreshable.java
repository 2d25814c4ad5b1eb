/*
 * Single-method contract with a refresh call that takes no arguments and returns nothing.
 */
package app.recommendations;

public interface Refreshable {
    void refresh();
}
