/*
 * Adapter delegate for payment-method title items. It inflates a layout whose root is a single
 * text view and, on bind, writes the item's title into that view. matches picks items by type,
 * onCreateViewHolder wraps the root view in a text holder, and bindItem casts the item and holder
 * back to those types.
 */
package app.ui.adapters;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import ru.TextPairHolder;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import app.payment3.TitlePaymentMethodUiItem;
import app.ui.item.UiItem;
import app.ui.item.UiItemAdapterDelegate;
import viewholders.TextViewHolder;

public final class PaymentSubtitleDelegate extends UiItemAdapterDelegate<UiItem, RecyclerView.ViewHolder> {
    @Override // app.ui.item.UiItemAdapterDelegate
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_method_subtitle_item, parent, false);
        Objects.requireNonNull(view, "rootView");
        // The root view fills both slots of the text pair, so binding.first is the root itself.
        // The 0 is passed to the pair as it stands.
        return new TextViewHolder(new TextPairHolder((UiKitTextView) view, (UiKitTextView) view, 0));
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public final boolean matches(UiItem item, List<UiItem> items, int i) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof TitlePaymentMethodUiItem;
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public final void bindItem(UiItem uiItem, int i, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        // These casts hold only when the adapter binds items that passed matches to holders this
        // delegate created.
        TitlePaymentMethodUiItem titlePaymentMethodUiItem = (TitlePaymentMethodUiItem) uiItem;
        TextViewHolder viewHolder2 = (TextViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(titlePaymentMethodUiItem, "item");
        Intrinsics.checkNotNullParameter(viewHolder2, "viewHolder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        Intrinsics.checkNotNullParameter(titlePaymentMethodUiItem, "uiItem");
        ((UiKitTextView) viewHolder2.binding.first).setText(titlePaymentMethodUiItem.title);
    }
}
