/*
 * Placeholder list item with no fields and one shared instance.
 */
package purchases.ui;

import app.ui.item.UiItem;

public final class EmptyPurchaseUiItem extends UiItem {

    public static final EmptyPurchaseUiItem instance = new EmptyPurchaseUiItem();
}
