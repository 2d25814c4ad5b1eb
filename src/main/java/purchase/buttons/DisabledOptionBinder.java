/*
 * Shows the purchase button view as a disabled, dark buy button titled from the first purchase
 * option, or makes the whole view gone when the hidden flag is set. No click listener is attached
 * here. The base constructor has already taken the buy button from the view, so bind only restyles
 * that button.
 */
package purchase.buttons;

import java.util.ArrayList;

import collections.CollectionUtils;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.purchase_buttons.PurchaseButtonView;
import ru.rt.video.app.uikit.UiKitButton;
import views.ViewInflater;
import v2.PurchaseOptionsUtils;
import app.ui.click.ViewExtensionsKt;

public final class DisabledOptionBinder extends PurchaseButtonBinder {
    public final PurchaseButtonView view;
    /**
     * Only the first element is read. When no first option comes back, the title becomes the empty
     * string and getTitle is not called.
     */
    public final ArrayList<PurchaseOption> purchaseOptions;
    public final boolean hidden;
    public final PurchaseOptionsUtils purchaseOptionsUtils;

    public DisabledOptionBinder(PurchaseButtonView view, ArrayList<PurchaseOption> purchaseOptions, boolean hidden, PurchaseOptionsUtils purchaseOptionsUtils) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(purchaseOptionsUtils, "purchaseOptionsUtils");
        this.view = view;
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
        ViewExtensionsKt.setVisible(this.view);
        UiKitButton buyButton = this.buyButton;
        buyButton.setAdditionalButtonVisibility(false);
        PurchaseOption firstOrNull = CollectionUtils.firstOrNull(this.purchaseOptions);
        ViewInflater.setTitleText(buyButton, firstOrNull == null ? "" : this.purchaseOptionsUtils.getTitle(firstOrNull));
        buyButton.setDarkBackground(true);
        buyButton.hideSubtitle();
        buyButton.setEnabled(false);
        // saveState runs after every style change above, so anything it captures includes the
        // disabled, dark, subtitle-less look.
        buyButton.saveState();
    }
}
