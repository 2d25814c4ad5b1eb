/*
 * Adapter delegate that takes one of two roles, chosen by variant. With 0 it matches
 * payment-method items and inflates a divider layout. With any other value it matches
 * empty-purchase items and inflates a title layout. onCreateViewHolder hands both cases to
 * createViewHolder, which switches on variant again. No bind method is overridden here, so each
 * holder only shows its inflated layout.
 */
package app.ui.adapters;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.rt.video.app.tw.R;

import app.payment3.SimplePaymentMethodUiItem;
import app.ui.item.UiItem;
import app.ui.item.UiItemAdapterDelegate;
import purchases.ui.EmptyPurchaseUiItem;
import viewholders.BaseViewHolder;

public final class DividerTitleDelegate extends UiItemAdapterDelegate<SimplePaymentMethodUiItem, BaseViewHolder> {
    // Selects which of the merged delegates this instance acts as.
    public final int variant;

    public DividerTitleDelegate(int i) {
        this.variant = i;
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Both branches are the same because createViewHolder makes the variant choice itself.
        switch (this.variant) {
            case 0:
                return createViewHolder(parent);
            default:
                return createViewHolder(parent);
        }
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public final boolean matches(UiItem item, List<UiItem> items, int i) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(item, "item");
                Intrinsics.checkNotNullParameter(items, "items");
                // Only the item's type decides a match. The list and position are used for nothing
                // beyond the null checks.
                return item instanceof SimplePaymentMethodUiItem;
            default:
                Intrinsics.checkNotNullParameter(item, "item");
                Intrinsics.checkNotNullParameter(items, "items");
                return item instanceof EmptyPurchaseUiItem;
        }
    }

    /**
     * Each branch inflates with attachToRoot false, so parent only supplies layout params and the
     * RecyclerView adds the view itself.
     */
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_methods_divider_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inflate(R.layout.payment_methods_divider_item, parent, false)");
                return new BaseViewHolder(view);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_title_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(view2, "from(parent.context).inflate(R.layout.purchase_title_item, parent, false)");
                return new BaseViewHolder(view2);
        }
    }
}
