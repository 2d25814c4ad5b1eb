/*
 * Shows a single dark buy button for the first purchase option, but only when that option's action
 * is a cancel request or an unsubscribe. The button gets the option's title, a SharedClickListener
 * carrying the option, and the options button is hidden. Every other case hides the whole view:
 * the hidden flag, a null or empty list, or any other action, including none.
 */
package purchase.buttons;

import androidx.leanback.widget.SharedClickListener;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import collections.CollectionUtils;
import app.ui.events.UiEventController;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.PurchaseAction;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.purchase_buttons.PurchaseButtonView;
import ru.rt.video.app.uikit.UiKitButton;
import views.ViewInflater;
import v2.PurchaseOptionsUtils;
import app.ui.click.ViewExtensionsKt;

public final class SingleOptionBinder extends PurchaseButtonBinder {
    public final PurchaseButtonView view;
    public final UiEventController uiEventsHandler;
    public final ArrayList<PurchaseOption> purchaseOptions;
    public final boolean hidden;
    public final PurchaseOptionsUtils purchaseOptionsUtils;

    public SingleOptionBinder(PurchaseButtonView view, UiEventController uiEventsHandler, ArrayList<PurchaseOption> purchaseOptions, boolean hidden, PurchaseOptionsUtils purchaseOptionsUtils) {
        super(view);
        Intrinsics.checkNotNullParameter(uiEventsHandler, "uiEventsHandler");
        Intrinsics.checkNotNullParameter(purchaseOptionsUtils, "purchaseOptionsUtils");
        this.view = view;
        this.uiEventsHandler = uiEventsHandler;
        this.purchaseOptions = purchaseOptions;
        this.hidden = hidden;
        this.purchaseOptionsUtils = purchaseOptionsUtils;
    }

    @Override
    public void bind() {
        if (this.hidden) {
            ViewExtensionsKt.setGone(this.view);
            return;
        }
        // A null list is handled here. An empty list reaches the same null firstOrNull through
        // CollectionUtils.
        ArrayList<PurchaseOption> arrayList = this.purchaseOptions;
        PurchaseOption firstOrNull;
        if (arrayList == null) {
            firstOrNull = null;
        } else {
            firstOrNull = CollectionUtils.firstOrNull(arrayList);
        }
        if (firstOrNull != null) {
            PurchaseAction[] purchaseActionArr = {
                    PurchaseAction.CANCEL_REQUEST, PurchaseAction.UNSUBSCRIBE
            };
            PurchaseAction action = firstOrNull.getAction();
            if (ArraysKt.contains(purchaseActionArr, action)) {
                ViewExtensionsKt.setVisible(this.view);
                UiKitButton buyButton = this.buyButton;
                ViewExtensionsKt.setVisible(buyButton);
                ViewInflater.setTitleText(buyButton, this.purchaseOptionsUtils.getTitle(firstOrNull));
                // The subtitle text is set and then hideSubtitle runs right after it, so on this
                // path the subtitle ends hidden.
                ViewInflater.setSubtitleText(buyButton, this.purchaseOptionsUtils.getSubtitle(firstOrNull));
                buyButton.hideSubtitle();
                buyButton.setDarkBackground(true);
                buyButton.setEnabled(true);
                buyButton.setOnClickListener(new SharedClickListener(this, firstOrNull));
                if (this.purchaseOptionsButton != null) {
                    ViewExtensionsKt.setGone(this.purchaseOptionsButton);
                }
                // saveState runs after every change above, so anything it captures includes the
                // title, style and listener.
                buyButton.saveState();
                return;
            }
        }
        // Reached when there is no first option, or when its action is anything other than the two
        // listed, including null.
        ViewExtensionsKt.setGone(this.view);
    }
}
