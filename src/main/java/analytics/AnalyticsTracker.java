package analytics;

import java.util.ArrayList;

import billing.BillingUpdate;
import ru.rt.video.app.networkdata.data.PurchaseOption;

/**
 * Where the purchase-options handler reports what it loaded: the purchase options offered for an
 * item, and billing updates (a content item or services changed by a purchase).
 */
public interface AnalyticsTracker {

    /** Keeps the purchase options loaded for the current item. */
    void collectPurchaseOptions(ArrayList<PurchaseOption> purchaseOptions);

    /** Reports the purchase options loaded for the current item. */
    void sendPurchaseOptions(ArrayList<PurchaseOption> purchaseOptions);

    /** Reports a billing update; null when there is none. */
    void trackBillingUpdate(BillingUpdate billingUpdate);
}
