package app.purchase;

import java.util.List;

import billing.PurchaseData;

/**
 * Purchases made but not yet confirmed by the backend.
 */
public interface PurchasePreferences {
    void setNotConfirmedPurchases(List<PurchaseData> purchases);
}
