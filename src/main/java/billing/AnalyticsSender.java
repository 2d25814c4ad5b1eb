package billing;

import java.util.ArrayList;

import io.reactivex.Observable;

import ru.rt.video.app.networkdata.data.PurchaseOption;

/**
 * Billing events manager: the purchase flow reports its steps here, and screens observe them to
 * refresh after a purchase (results, offered options, started and ended purchases, billing
 * updates).
 */
public interface AnalyticsSender {

    void notifyPurchaseError(Throwable exception);

    void notifyPurchaseSuccess(ArrayList<PurchaseOption> purchaseOptions);

    void notifyPurchaseOptions(ArrayList<PurchaseOption> purchaseOptions);

    void notifyPurchaseStarted(PurchaseOption purchaseOption);

    void notifyPurchaseEnded(PurchaseOption purchaseOption);

    void notifyBillingUpdate(BillingUpdate purchaseUpdate);

    Observable<PurchaseResult> getPurchaseResults();

    Observable<ArrayList<PurchaseOption>> getPurchaseOptions();

    Observable<PurchaseStatus> getPurchaseStatuses();

    /** The purchase options offered, under the name the service screens observe them by. */
    default Observable<ArrayList<PurchaseOption>> observeChanges() {
        return getPurchaseOptions();
    }

    /** Purchases starting and ending, under the name the service screens observe them by. */
    default Observable<PurchaseStatus> observeAccountState() {
        return getPurchaseStatuses();
    }

    /** The results of purchases, under the name the service screens observe them by. */
    default Observable<PurchaseResult> observeServiceEvents() {
        return getPurchaseResults();
    }

    /** The results of purchases, under the name the quick-buy screen observes them by. */
    default Observable<PurchaseResult> observeEvents() {
        return getPurchaseResults();
    }

    /** The results of purchases, under the name the purchase history observes them by. */
    default Observable<PurchaseResult> observePurchaseEvents() {
        return getPurchaseResults();
    }

    /** The purchase options offered, under the name the sale screen observes them by. */
    default Observable<ArrayList<PurchaseOption>> observeUpdates() {
        return getPurchaseOptions();
    }
}
