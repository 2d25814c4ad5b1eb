/*
 * Zero-argument function returning the watchButton child of the captured PurchaseButtonView as a
 * UiKitButton; if findViewById finds no view with that id the result is null, which the cast
 * passes on.
 */
package app.purchasebutton;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.purchase_buttons.PurchaseButtonView;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitButton;

public final class WatchButtonProvider extends Lambda<UiKitButton> implements Function0<UiKitButton> {
    public final PurchaseButtonView this$0;

    public WatchButtonProvider(PurchaseButtonView purchaseButtonView) {
        super(0);
        this.this$0 = purchaseButtonView;
    }

    @Override
    public final UiKitButton invoke() {
        return (UiKitButton) this.this$0.findViewById(R.id.watchButton);
    }
}
