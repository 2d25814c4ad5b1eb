/*
 * A leanback card that inflates the purchase-option layout into itself and exposes its title,
 * amount, period, processing-message and feature-list child views through properties. The
 * constructor inflates first, then looks up each child by id, fails at once if one is absent, and
 * stores it through its setter. After construction, callers read the views through the getters,
 * which throw if a view was never set, and can swap a view through a setter, which rejects null.
 */
package purchase.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import ru.rt.video.app.tw.R;

public final class PurchaseOptionCardView extends BaseCardView {
    public TextView period;

    public TextView price;

    public TextView processingMessage;

    public TextView title;

    public LinearLayout featuresContainer;

    /**
     * The style attribute comes from the mask test: a defaultsMask of 6 has the 4 bit set and so
     * uses imageCardViewStyle, while a defaultsMask of 3 does not and passes defStyleAttr through
     * unchanged.
     */
    public PurchaseOptionCardView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        // bit 4 of the mask selects the default card style
        super(context, attrs, (defaultsMask & 4) != 0 ? R.attr.imageCardViewStyle : defStyleAttr);
        // Both focus flags are set so the card can take focus whether or not the device is in
        // touch mode.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        // With this card as the root, the layout's views are attached as its children, which the
        // findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.purchase_option_card_view, this);
        TextView purchaseOptionTitle = (TextView)this.findViewById(R.id.purchaseOptionTitle);
        // findViewById returns null if the layout has no view with this id; the check then throws
        // right away instead of leaving a null field.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(purchaseOptionTitle, "this.purchaseOptionTitle");
        this.setTitle(purchaseOptionTitle);
        TextView purchaseOptionAmount = (TextView)this.findViewById(R.id.purchaseOptionAmount);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(purchaseOptionAmount, "this.purchaseOptionAmount");
        this.setPrice(purchaseOptionAmount);
        TextView purchaseOptionPeriod = (TextView)this.findViewById(R.id.purchaseOptionPeriod);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(purchaseOptionPeriod, "this.purchaseOptionPeriod");
        this.setPeriod(purchaseOptionPeriod);
        LinearLayout purchaseOptionDescription = (LinearLayout)this.findViewById(R.id.purchaseOptionDescription);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(purchaseOptionDescription, "this.purchaseOptionDescription");
        this.setFeaturesContainer(purchaseOptionDescription);
        TextView purchaseOptionInProcessing = (TextView)this.findViewById(R.id.purchaseOptionInProcessing);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(purchaseOptionInProcessing, "this.purchaseOptionInProcessing");
        this.setProcessingMessage(purchaseOptionInProcessing);
    }

    /**
     * Like the other getters, this returns the stored view, or throws an uninitialized-property
     * exception naming the field when the field is still null.
     */
    public final LinearLayout getFeaturesContainer() {
        LinearLayout container = this.featuresContainer;
        if (container == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("featuresContainer");
        }

        return container;
    }

    public final TextView getPeriod() {
        TextView periodView = this.period;
        if (periodView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("period");
        }

        return periodView;
    }

    public final TextView getPrice() {
        TextView priceView = this.price;
        if (priceView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("price");
        }

        return priceView;
    }

    public final TextView getProcessingMessage() {
        TextView messageView = this.processingMessage;
        if (messageView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("processingMessage");
        }

        return messageView;
    }

    public final TextView getTitle() {
        TextView titleView = this.title;
        if (titleView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("title");
        }

        return titleView;
    }

    /**
     * Like the other setters, this throws on a null argument, so a field set only through the
     * setters never goes back to null.
     */
    public final void setFeaturesContainer(LinearLayout container) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(container, "<set-?>");
        this.featuresContainer = container;
    }

    public final void setPeriod(TextView periodView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(periodView, "<set-?>");
        this.period = periodView;
    }

    public final void setPrice(TextView priceView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priceView, "<set-?>");
        this.price = priceView;
    }

    public final void setProcessingMessage(TextView messageView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageView, "<set-?>");
        this.processingMessage = messageView;
    }

    public final void setTitle(TextView titleView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titleView, "<set-?>");
        this.title = titleView;
    }
}
