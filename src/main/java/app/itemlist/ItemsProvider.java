/*
 * Holds a list of purchase data that callers can replace and read back.
 */
package app.itemlist;

import java.util.List;

import billing.PurchaseData;

public interface ItemsProvider {
    void setItems(List<PurchaseData> items);
    List<PurchaseData> getItems();
}
