/*
 * Runnable that moves focus inside a transformer title block; the kind given at construction fixes
 * the branch. Kind 0 makes the card non-clickable, and on the first run only, requests focus for
 * the card and sets its checked flag so later runs skip the focus request. Any other kind focuses
 * the child of the variants container whose view id equals selectedIndex, and does nothing if no
 * such child exists.
 */
package app.purchase.transformer;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.transformer.TransformerTitleBlockView;

public final class CardFocusRunnable implements Runnable {

    public final TransformerTitleBlockView cardView;
    public final int kind;

    public CardFocusRunnable(TransformerTitleBlockView cardView, int kind) {
        this.kind = kind;
        this.cardView = cardView;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
        {
                Intrinsics.checkNotNullParameter(cardView, "$cardView");
                cardView.setClickable(false);
                if (!cardView.checked) {
                    cardView.requestFocus();
                    cardView.checked = true;
                }
                break;}
        default:
        {
                TransformerTitleBlockView this$0 = this.cardView;
                int dec = TransformerTitleBlockView.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                View findViewById = this$0.getVariantsContainer().findViewById(this$0.selectedIndex);
                if (findViewById != null) {
                    findViewById.requestFocus();
                }
            }}
    }
}
