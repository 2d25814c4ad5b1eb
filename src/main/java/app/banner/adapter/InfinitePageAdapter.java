/*
 * Presents a finite item list as an endless carousel by reporting Integer.MAX_VALUE positions
 * whenever the list is non-empty. It maps every adapter position back to a real item with position
 * % getDataCount() before the view type is resolved and the delegates manager binds.
 * getInitialPosition supplies a start position near the middle, so the user can scroll a long way
 * in both directions.
 */
package app.banner.adapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import ui.card2.LayoutCalculator;
import app.details.MultiTypeDelegate;
import app.ui.events.UiEventController;
import app.ui.item.UiItemAdapter;

import java.util.List;

import app.util4.ResourceResolver;

import ru.rt.video.app.tw_recycler.widget.PageRecyclerView;

public final class InfinitePageAdapter extends UiItemAdapter implements PageRecyclerView.PageableAdapter {
    public InfinitePageAdapter(final UiEventController uiEventController, final LayoutCalculator layoutCalculator, final ResourceResolver resourceResolver) {
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        this.delegatesManager.addDelegate(new MultiTypeDelegate(uiEventController, layoutCalculator, resourceResolver, 4));
    }

    @Override
    public boolean isPageable() {
        return false;
    }

    @Override
    public int getItemCount() {
        this.getDataCount();
        // An empty list reports zero positions, so RecyclerView never asks for a type or a bind,
        // and the modulo by getDataCount() below is never reached with zero.
        return (this.getDataCount() == 0) ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(final int n) {
        return super.getItemViewType(n % this.getDataCount());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        final int n2 = n % this.getDataCount();
        this.delegatesManager.onBindViewHolder(this.items, n2, viewHolder, (List)null);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n, final List list) {
        Intrinsics.checkNotNullParameter(list, "payloads");
        final int n2 = n % this.getDataCount();
        this.delegatesManager.onBindViewHolder(this.items, n2, viewHolder, list);
    }

    public final int getDataCount() {
        return this.items.size();
    }

    public final int getInitialPosition() {
        // Rounds 2^30 - 1 down to a multiple of the item count so the start position shows item 0.
        // With 4 items: 1073741823 % 4 = 3, giving 1073741820, and 1073741820 % 4 = 0.
        return (this.getDataCount() == 0) ? 0 : (1073741823 - 1073741823 % this.getDataCount());
    }
}
