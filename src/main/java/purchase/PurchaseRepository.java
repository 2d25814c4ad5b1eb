package purchase;

import java.util.ArrayList;
import java.util.Map;

import billing.BillingPurchase;
import billing.BillingUpdate;
import billing.PurchaseData;

import io.reactivex.Observable;
import io.reactivex.Single;

import ru.rt.video.app.networkdata.data.BuyContentResponse;
import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.TicketResponse;

/**
 * Purchases through the payments backend: buying with a payment method, confirming the ticket of a
 * Google Play purchase, and the purchases still waiting for confirmation. The outcome of a purchase
 * is always the backend's answer; the on* methods pass purchase events on to the screens.
 */
public interface PurchaseRepository {

    void onPurchaseError(Throwable exception);

    void onPurchaseSuccess(ArrayList<PurchaseOption> purchaseOptions);

    void onPurchaseOptionsUpdated(ArrayList<PurchaseOption> purchaseOptions);

    void onBillingUpdate(BillingUpdate purchaseUpdate);

    /**
     * Schedules the confirmation of pending purchases in the background, if there are any.
     */
    Single<Boolean> syncPendingPurchases();

    /**
     * Sends every pending purchase's ticket to the backend for confirmation.
     */
    Observable<TicketResponse> confirmPendingPurchases();

    Single<TicketResponse> confirmPurchase(String ticketId, BillingPurchase purchase, boolean userInitiatedPurchase);

    ArrayList<PurchaseData> getPendingPurchases();

    Single<BuyContentResponse> buy(PaymentMethod paymentMethod, PurchaseOption purchaseOption, Map<String, Object> arguments);

    /**
     * The name the purchase screen uses for buy.
     */
    default Single<BuyContentResponse> purchase(PaymentMethod paymentMethod, PurchaseOption purchaseOption, Map<String, Object> arguments) {
        return buy(paymentMethod, purchaseOption, arguments);
    }

    /**
     * The name the purchase screen uses for onPurchaseSuccess, once the backend has confirmed the
     * purchase.
     */
    default void savePurchases(ArrayList<PurchaseOption> purchaseOptions) {
        onPurchaseSuccess(purchaseOptions);
    }

    /**
     * The name the sync worker uses for confirmPendingPurchases.
     */
    default Observable<TicketResponse> syncPurchases() {
        return confirmPendingPurchases();
    }

    /**
     * The name the sync worker's fallback uses for getPendingPurchases.
     */
    default ArrayList<PurchaseData> getPurchases() {
        return getPendingPurchases();
    }
}
