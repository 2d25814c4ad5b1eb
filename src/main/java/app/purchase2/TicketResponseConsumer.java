/*
 * Hands each ticket response to PurchaseInteractor.removeFinishedPurchase. Both type values lead
 * to the same call; PurchaseInteractor builds type 0 for confirmPendingPurchases and type 1 for
 * confirmPurchase.
 */
package app.purchase2;

import io.reactivex.functions.Consumer;
import ru.rt.video.app.networkdata.data.TicketResponse;

public final class TicketResponseConsumer implements Consumer {
    public final PurchaseInteractor interactor;
    public final int type;

    public TicketResponseConsumer(PurchaseInteractor purchaseInteractor, int type) {
        this.type = type;
        this.interactor = purchaseInteractor;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                this.interactor.removeFinishedPurchase((TicketResponse) obj);
                return;
            default:
                this.interactor.removeFinishedPurchase((TicketResponse) obj);
                return;
        }
    }
}
