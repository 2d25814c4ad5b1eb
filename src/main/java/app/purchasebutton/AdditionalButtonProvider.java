/*
 * Zero-argument function that finds the extra button of a PurchaseButtonView, choosing where to
 * look by the view's style.
 */
package app.purchasebutton;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.purchase_buttons.PurchaseButtonView;
import ru.rt.video.app.tw.R;

public final class AdditionalButtonProvider extends Lambda<View> implements Function0<View> {
    public final PurchaseButtonView this$0;

    public AdditionalButtonProvider(PurchaseButtonView purchaseButtonView) {
        super(0);
        this.this$0 = purchaseButtonView;
    }

    @Override
    public final View invoke() {
        // Styles 2 and 5 keep purchaseOptionsButton inside the view itself; all other styles look
        // up additionalButton from PurchaseButtonView.getRootView instead.
        if (this.this$0.getStyle() == 2 || this.this$0.getStyle() == 5) {
            return this.this$0.findViewById(R.id.purchaseOptionsButton);
        }
        return PurchaseButtonView.getRootView(this.this$0).findViewById(R.id.additionalButton);
    }
}
