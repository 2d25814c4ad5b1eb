/*
 * Adapter delegate that renders PurchaseGroupDateUiItem entries as a single text row showing the
 * group date. The list machinery calls matches to pick this delegate, then onCreateViewHolder to
 * inflate the row, then onBindItem to put each item's groupDate into the text view kept in the
 * holder's binding.
 */
package purchase.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.item.UiItem;
import app.ui.item.UiItemAdapterDelegate;
import java.util.List;
import java.util.Objects;
import purchases.ui.PurchaseGroupDateUiItem;
import ru.TextPairHolder;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;
import viewholders.TextOnlyViewHolder;

public final class PurchaseGroupTimeAdapter extends UiItemAdapterDelegate {

    @Override
    public boolean matches(UiItem item, List items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");

        // Only the item's type decides; the list and position are ignored.
        return item instanceof PurchaseGroupDateUiItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_group_time_item, parent, false);
        Objects.requireNonNull(view, "rootView");
        // The whole item layout is a single text view
        UiKitTextView textView = (UiKitTextView) view;

        // The same text view fills both slots of the pair, so binding.first is this view at bind
        // time.
        return new TextOnlyViewHolder(
                new TextPairHolder(textView, textView, 1)
        );
    }

    @Override
    public void onBindItem(UiItem item, RecyclerView.ViewHolder viewHolder, List payloads) {
        UiKitTextView uiKitTextView = (UiKitTextView) ((TextOnlyViewHolder) viewHolder).binding.first;
        String str = ((PurchaseGroupDateUiItem) item).groupDate;
        uiKitTextView.setText(str);
    }
}
