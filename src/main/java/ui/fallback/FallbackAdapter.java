/*
 * An adapter delegate that accepts every item at every position, so any item routed to it is shown
 * as a card holding the item's toString text. onCreateViewHolder builds a CardItemViewHolder
 * around a MediaBlockBinding from the fallback_item layout. onBindViewHolder reads the item at the
 * given position from the list passed in and ignores payloads.
 */
package ui.fallback;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;
import app.ui.item.UiItem;
import app.util.TransportUtils;

import kotlin.jvm.internal.Intrinsics;

import ru.MediaBlockBinding;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import viewholders.CardItemViewHolder;

import java.util.List;

public final class FallbackAdapter extends AdapterDelegate {
    @Override
    public void onBindViewHolder(Object items, int i, RecyclerView.ViewHolder viewHolder, List payloads) {
        List itemList = (List) items;
        Intrinsics.checkNotNullParameter(itemList, "items");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        MediaBlockBinding binding = ((CardItemViewHolder) viewHolder).binding;
        // items must be a List of UiItem. binding.first is then set INVISIBLE, which hides it but
        // keeps its layout space.
        binding.titleView.setText(((UiItem) itemList.get(i)).toString());
        ((CardView) binding.first).setVisibility(View.INVISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = androidx.leanback.widget.LayoutInflaterHelper.a(parent, R.layout.fallback_item, parent, false);
        int i = R.id.fallbackText;
        // The fallback_item root must be a CardView, or this cast throws ClassCastException.
        CardView cardView = (CardView) view;
        UiKitTextView uiKitTextView = (UiKitTextView) TransportUtils.findChildView(view, R.id.fallbackText);
        if (uiKitTextView != null) {
            return new CardItemViewHolder(new MediaBlockBinding(cardView, cardView, uiKitTextView));
        }
        // Reached only when fallbackText is absent. The message names that resource, using the id
        // kept in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final boolean isForViewType(Object uiItem, int i) {
        return true;
    }
}
