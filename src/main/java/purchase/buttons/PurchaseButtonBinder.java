/*
 * Base for the binders in this package. It takes the buy, watch and options buttons from the
 * purchase button view once, at construction, and leaves to each subclass a bind method that sets
 * their visibility, text and clicks.
 */
package purchase.buttons;

import android.view.View;

import ru.rt.video.app.purchase_buttons.PurchaseButtonView;
import ru.rt.video.app.uikit.UiKitButton;

public abstract class PurchaseButtonBinder {
    public final UiKitButton buyButton;
    /**
     * The subclasses check this button and the options button for null before use, but not the buy
     * button.
     */
    public final UiKitButton watchButton;
    public final View purchaseOptionsButton;

    public PurchaseButtonBinder(PurchaseButtonView view) {
        this.buyButton = view.getBuyButton();
        this.watchButton = view.getWatchButton();
        this.purchaseOptionsButton = view.getPurchaseOptionsButton();
    }

    public abstract void bind();
}
