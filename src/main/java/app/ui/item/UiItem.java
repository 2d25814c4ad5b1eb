/*
 * Root type of list entries; items without an id of their own report -1.
 */
package app.ui.item;

public abstract class UiItem {
    public int getId() {
        return -1;
    }
}
