/*
 * Makes the purchase button view gone on bind. It does not touch the buy, watch or options buttons
 * that the base constructor fetched, so their own settings stay as they were.
 */
package purchase.buttons;

import ru.rt.video.app.purchase_buttons.PurchaseButtonView;
import app.ui.click.ViewExtensionsKt;

public final class VisibilityBinder extends PurchaseButtonBinder {
    public final int mode;
    public final PurchaseButtonView view;

    public VisibilityBinder(PurchaseButtonView view, int mode) {
        super(view);
        this.mode = mode;
        // Both paths store the same view, so mode only affects which switch branch bind takes.
        if (mode != 1) {
            this.view = view;
            return;
        }
        this.view = view;
    }

    @Override
    public void bind() {
        // Every mode hides the whole purchase button view.
        switch (this.mode) {
            case 0:
                PurchaseButtonView purchaseViewPrim = this.view;
                ViewExtensionsKt.setGone(purchaseViewPrim);
                break;
            default:
                PurchaseButtonView purchaseViewSec = this.view;
                ViewExtensionsKt.setGone(purchaseViewSec);
                break;
        }
    }
}
