/*
 * Adapter delegate that shows a SmallChannelBlockUiItem as a titled block. It inflates a media
 * block view holder. On each bind it gives the holder's inner recycler view a fresh adapter of
 * payment channel items, sets the item's title and installs a focus handler. The same
 * UiEventController reaches both the inner delegate and the focus handler.
 */
package app.ui.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.PaymentChannelDelegate;
import app.content2.ContentBlockList;
import app.ui.events.UiEventController;
import app.ui.click.ViewExtensionsKt;
import app.tv.ui.ContentClickHandler;
import app.tv.ui.FocusAwareRecyclerView;
import app.ui.item.SmallChannelBlockUiItem;
import app.ui.item.UiItem;
import app.ui.item.UiItemAdapter;
import app.ui.item.UiItemAdapterDelegate;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.MediaBlockBinding;
import ru.rt.video.app.tw_recycler.adapterdelegate.ThrottleRecyclerView;

import viewholders.ChannelBlockViewHolder;

import kotlin.collections.CollectionsKt;

public final class ItemsRecyclerDelegate extends UiItemAdapterDelegate {
    /**
     * Passed on each bind to the inner PaymentChannelDelegate and to ContentClickHandler.
     */
    public final UiEventController uiEventsHandler;

    public ItemsRecyclerDelegate(UiEventController uiEventController) {
        this.uiEventsHandler = uiEventController;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated from the parent's context without a parent view; RecyclerView attaches the
        // holder's view itself.
        return new ChannelBlockViewHolder(MediaBlockBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public boolean matches(UiItem item, List items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Only SmallChannelBlockUiItem matches, and the casts in onBindItem rely on this.
        return item instanceof SmallChannelBlockUiItem;
    }

    @Override
    public void onBindItem(UiItem item, RecyclerView.ViewHolder holder, List payloads) {
        // These casts throw ClassCastException if the delegate is bound to another item or holder
        // type.
        SmallChannelBlockUiItem smallChannelBlockUiItem = (SmallChannelBlockUiItem) item;
        ChannelBlockViewHolder channelBlockViewHolder = (ChannelBlockViewHolder) holder;
        Intrinsics.checkNotNullParameter(uiEventsHandler, "uiEventsHandler");
        // A new ContentBlockList is made on every bind and replaces the holder's previous adapter,
        // so a recycled holder never keeps another item's inner list.
        ContentBlockList contentBlockList = new ContentBlockList(new UiItemAdapterDelegate[]{new PaymentChannelDelegate(uiEventsHandler)});
        channelBlockViewHolder.adapter = contentBlockList;
        ((ThrottleRecyclerView) channelBlockViewHolder.itemBinding.second).setAdapter(contentBlockList);
        UiItemAdapter adapter = channelBlockViewHolder.adapter;
        if (adapter != null) {
            // The items are copied into a new ArrayList before they go to the adapter.
            adapter.setItems(new java.util.ArrayList<>(smallChannelBlockUiItem.items));
        }
        TextView textView = channelBlockViewHolder.itemBinding.titleView;
        textView.setText(smallChannelBlockUiItem.title);
        // The title is shown only when it is non-empty; an empty title hides the view as GONE.
        ViewExtensionsKt.setVisibleOrGone(textView, !(smallChannelBlockUiItem.title.length() <= 0));
        FocusAwareRecyclerView focusAwareRecyclerView = (ThrottleRecyclerView) channelBlockViewHolder.itemBinding.second;
        Intrinsics.checkNotNullExpressionValue(focusAwareRecyclerView, "viewBinding.recyclerView");
        // The focus listener is replaced on each bind with a handler for this item.
        focusAwareRecyclerView.setItemFocusListener(new ContentClickHandler(smallChannelBlockUiItem, uiEventsHandler));
    }
}
