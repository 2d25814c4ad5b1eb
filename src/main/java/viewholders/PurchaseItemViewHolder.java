/*
 * Holds one purchase history row: the row binding, a resource resolver and a click callback that
 * takes the PurchaseHistoryUiItem. A nested table maps each payment method to a small group
 * number. The constructor only stores these values and wires no listeners.
 */
package viewholders;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import purchases.ui.PurchaseHistoryUiItem;

import ru.GuidelineBinding;

import app.util4.ResourceResolver;

import kotlin.Unit;

public final class PurchaseItemViewHolder extends BaseViewHolder {

    public static final int DEFAULT_INDEX = 0;
    public final GuidelineBinding itemBinding;
    public final ResourceResolver resourceResolver;
    public final Function1<PurchaseHistoryUiItem, Unit> onPurchaseItemClick;

    public PurchaseItemViewHolder(GuidelineBinding itemBinding, ResourceResolver resourceResolver, Function1<? super PurchaseHistoryUiItem, Unit> onPurchaseItemClick) {
        super(itemBinding.getRootLayout());

        // Only the two non-binding arguments are checked here; a null itemBinding already fails in
        // the super call.
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        Intrinsics.checkNotNullParameter(onPurchaseItemClick, "onPurchaseItemClick");
        ConstraintLayout root = itemBinding.getRootLayout();
        Intrinsics.checkNotNullExpressionValue(root, "itemBinding.root");
        this.itemBinding = itemBinding;
        this.resourceResolver = resourceResolver;
        // The cast drops the wildcard: a function that accepts any supertype of
        // PurchaseHistoryUiItem also accepts that type.
        this.onPurchaseItemClick = (Function1<PurchaseHistoryUiItem, Unit>) onPurchaseItemClick;
    }

    /** The icon group of each payment method, by the method's position in PaymentName. */
    public static final class PaymentNameMap {
        /**
         * Indexed by ordinal() and sized from values(), so the table matches the enum's order at
         * class initialization; constants not set below keep Java's default 0.
         */
        public static final int[] $SwitchMap$ru$rt$video$app$networkdata$data$PaymentName =
                new int[ru.rt.video.app.networkdata.data.PaymentName.values().length];

        static {
            int[] map = $SwitchMap$ru$rt$video$app$networkdata$data$PaymentName;
            // 1 and 2: the personal account; 3 to 5: bank cards; 0 (external) the store account.
            map[ru.rt.video.app.networkdata.data.PaymentName.ACCOUNT_CREDIT.ordinal()] = 1;
            map[ru.rt.video.app.networkdata.data.PaymentName.PREPAID.ordinal()] = 2;
            map[ru.rt.video.app.networkdata.data.PaymentName.ANY_CARD.ordinal()] = 3;
            map[ru.rt.video.app.networkdata.data.PaymentName.LINKED_CARD.ordinal()] = 4;
            map[ru.rt.video.app.networkdata.data.PaymentName.RECURRENT_LINKED_CARD.ordinal()] = 5;
        }
    }
}
