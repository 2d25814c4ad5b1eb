/*
 * Shows a MediaBlockUiItem as a shelf with an optional title and its own nested list. matches
 * claims MediaBlockUiItem entries, and onCreateViewHolder builds a ShelfViewHolder from a
 * MediaBlockBinding. bindItem creates a new ContentBlockList from eleven delegates, all built from
 * this delegate's event controller, resource resolver and layout calculator. It attaches that list
 * to the holder's nested list view, fills it with a copy of the item's entries, shows or hides the
 * title and installs a focus listener. No adapter is reused across binds, so a recycled holder
 * always gets a fresh nested adapter.
 */
package app.shelf;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.content2.ContentBlockList;

import app.details.MultiTypeDelegate;
import app.details.PromoItemAdapter;
import app.details.TargetDelegate;

import app.ui.events.UiEventController;

import app.tv.ui.ContentClickHandler;
import app.tv.ui.FocusAwareRecyclerView;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.MediaBlockBinding;
import ru.rt.video.app.tw_recycler.adapterdelegate.ThrottleRecyclerView;

import ui.card2.LayoutCalculator;

import app.util4.ResourceResolver;

import app.ui.item.MediaBlockUiItem;
import app.ui.item.UiItem;
import app.ui.item.UiItemAdapter;
import app.ui.item.UiItemAdapterDelegate;

import viewholders.ShelfViewHolder;

import app.ui.click.ViewExtensionsKt;

public final class ShelfDelegate extends UiItemAdapterDelegate {
    public final UiEventController uiEventsHandler;
    public final ResourceResolver resourceResolver;
    public final LayoutCalculator uiCalculator;

    public ShelfDelegate(UiEventController uiEventController, ResourceResolver resourceResolver, LayoutCalculator layoutCalculator) {
        this.uiEventsHandler = uiEventController;
        this.resourceResolver = resourceResolver;
        this.uiCalculator = layoutCalculator;
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with the parent's context only; the parent itself is not passed.
        return new ShelfViewHolder(MediaBlockBinding.inflate(LayoutInflater.from(viewGroup.getContext())));
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public boolean matches(UiItem uiItem, List list, int i) {
        Intrinsics.checkNotNullParameter(uiItem, "item");
        Intrinsics.checkNotNullParameter(list, "items");
        return uiItem instanceof MediaBlockUiItem;
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public void bindItem(UiItem uiItem, int i, RecyclerView.ViewHolder viewHolder, List list) {
        MediaBlockUiItem mediaBlockUiItem2 = (MediaBlockUiItem) uiItem;
        ShelfViewHolder shelfViewHolder2 = (ShelfViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(mediaBlockUiItem2, "item");
        Intrinsics.checkNotNullParameter(shelfViewHolder2, "viewHolder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // A new list adapter is built on every bind from eleven delegates. All of them receive the
        // shared dependencies, though the argument order differs between constructors, and several
        // take a trailing integer argument.
        ContentBlockList contentBlockList = new ContentBlockList(new UiItemAdapterDelegate[]{new MultiTypeDelegate(this.uiEventsHandler, this.resourceResolver, this.uiCalculator, 3), new TargetDelegate(this.uiEventsHandler, this.resourceResolver, this.uiCalculator), new MultiTypeDelegate(this.uiEventsHandler, this.uiCalculator, this.resourceResolver, 1), new MultiTypeDelegate(this.uiEventsHandler, this.uiCalculator, this.resourceResolver, 0), new MultiTypeDelegate(this.uiEventsHandler, this.resourceResolver, this.uiCalculator, 2), new MultiTypeDelegate(this.uiEventsHandler, this.uiCalculator, this.resourceResolver, 0), new PromoItemAdapter(this.uiEventsHandler, this.uiCalculator, 0), new MultiTypeDelegate(this.uiEventsHandler, this.uiCalculator, this.resourceResolver, 4), new PromoItemAdapter(this.uiEventsHandler, this.uiCalculator, 1), new MultiTypeDelegate(this.uiCalculator, this.resourceResolver, this.uiEventsHandler), new PromoItemAdapter(this.uiCalculator, this.uiEventsHandler)});
        // Stored on the holder and also set on its list view, so the items set next go to the
        // adapter that is on screen.
        shelfViewHolder2.adapter = contentBlockList;
        shelfViewHolder2.recyclerView.setAdapter(contentBlockList);
        UiEventController uiEventController = this.uiEventsHandler;
        UiItemAdapter adapter = shelfViewHolder2.adapter;
        if (adapter != null) {
            // toList copies the entries, so later changes to the item's own list do not reach the
            // adapter.
            adapter.setItems(CollectionsKt.toList(mediaBlockUiItem2.items));
        }
        TextView titleView = shelfViewHolder2.binding.titleView;
        // An empty title hides the title view instead of showing blank text. A non-empty title is
        // set and made visible again, which matters for a recycled holder whose title was hidden
        // by an earlier bind.
        if (mediaBlockUiItem2.title.length() > 0) {
            titleView.setText(mediaBlockUiItem2.title);
            ViewExtensionsKt.makeVisible(titleView);
        } else {
            ViewExtensionsKt.makeGone(titleView);
        }
        // The binding's second view is the nested list; focus on its entries is reported together
        // with this block item and the event controller.
        FocusAwareRecyclerView focusRecyclerView = (ThrottleRecyclerView) shelfViewHolder2.binding.second;
        Intrinsics.checkNotNullExpressionValue(focusRecyclerView, "viewBinding.recyclerView");
        focusRecyclerView.setItemFocusListener(new ContentClickHandler(mediaBlockUiItem2, uiEventController));
    }
}
