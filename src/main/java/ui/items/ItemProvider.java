/*
 * Supplies one object on demand, and its return type leaves the kind open.
 */
package ui.items;

public interface ItemProvider {
    Object provide();
}
