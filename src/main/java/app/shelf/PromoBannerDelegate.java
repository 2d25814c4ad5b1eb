/*
 * Shows a large promo banner carousel for PromoLargeBannerMediaBlockUiItem entries.
 * onCreateViewHolder pairs the block's root frame layout with its PageRecyclerView inside a
 * PromoBannerViewHolder. onBindItem creates an InfinitePageAdapter at most once per holder and
 * attaches it, with a position listener, to the carousel. It then replaces the adapter's items
 * with the block's banners, sets the carousel's start position from the adapter and installs a
 * focus listener. The layout calculator and event controller given to the constructor are shared
 * by every adapter and listener this delegate creates.
 */
package app.shelf;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.banner.adapter.InfinitePageAdapter;

import app.ui.events.UiEventController;

import app.tv.ui.ContentClickHandler;



import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import ru.PairHolder;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_recycler.viewholder.PromoLargeBannerFocusDispatcherFrameLayout;
import ru.rt.video.app.tw_recycler.widget.PageRecyclerView;

import ui.card2.LayoutCalculator;

import app.util4.ResourceResolver;

import app.ui.item.PromoLargeBannerMediaBlockUiItem;
import app.ui.item.UiItem;
import app.ui.item.UiItemAdapterDelegate;

import app.util.TransportUtils;

import viewholders.PromoBannerViewHolder;
import viewholders.VisibleItemCallback;

public final class PromoBannerDelegate extends UiItemAdapterDelegate {
    public final LayoutCalculator uiCalculator;
    public final ResourceResolver resourceResolver;
    /**
     * Passed into each InfinitePageAdapter, position listener and focus handler created on bind.
     */
    public final UiEventController uiEventsHandler;

    public PromoBannerDelegate(LayoutCalculator layoutCalculator, ResourceResolver resourceResolver, UiEventController uiEventController) {
        this.uiCalculator = layoutCalculator;
        this.resourceResolver = resourceResolver;
        this.uiEventsHandler = uiEventController;
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // This checks the field, not a parameter; the resolver is handed to each holder as it is
        // created.
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        View view = androidx.leanback.widget.LayoutInflaterHelper.a(viewGroup, R.layout.promo_large_banner_media_block, viewGroup, false);
        PageRecyclerView pageRecyclerView = (PageRecyclerView) TransportUtils.findChildView(view, R.id.carouselRecyclerView);
        if (pageRecyclerView != null) {
            return new PromoBannerViewHolder(new PairHolder((PromoLargeBannerFocusDispatcherFrameLayout) view, pageRecyclerView), resourceResolver);
        }
        // The carousel view is required; without it, creation fails here with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.carouselRecyclerView)));
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public boolean matches(UiItem uiItem, List list, int i) {
        Intrinsics.checkNotNullParameter(uiItem, "item");
        Intrinsics.checkNotNullParameter(list, "items");
        return uiItem instanceof PromoLargeBannerMediaBlockUiItem;
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public void onBindItem(UiItem uiItem, RecyclerView.ViewHolder viewHolder, List list) {
        PromoLargeBannerMediaBlockUiItem promoLargeBannerMediaBlockUiItem2 = (PromoLargeBannerMediaBlockUiItem) uiItem;
        PromoBannerViewHolder promoBannerViewHolder2 = (PromoBannerViewHolder) viewHolder;
        UiEventController uiEventController = this.uiEventsHandler;
        LayoutCalculator layoutCalculator = this.uiCalculator;
        Intrinsics.checkNotNullParameter(uiEventController, "uiEventsHandler");
        Intrinsics.checkNotNullParameter(layoutCalculator, "uiCalculator");
        PairHolder pairHolder = promoBannerViewHolder2.binding;
        // The adapter is made lazily and kept in currentItem, so rebinding the same holder reuses
        // it and only its contents change.
        if (promoBannerViewHolder2.currentItem == null) {
            promoBannerViewHolder2.currentItem = new InfinitePageAdapter(uiEventController, layoutCalculator, promoBannerViewHolder2.resourceResolver);
        }
        PageRecyclerView pageRecyclerView = (PageRecyclerView) pairHolder.second;
        pageRecyclerView.setAdapter(promoBannerViewHolder2.currentItem);
        // Each bind installs a fresh listener tied to this holder and the event controller.
        pageRecyclerView.setPositionListener(new VisibleItemCallback(promoBannerViewHolder2, uiEventController));
        InfinitePageAdapter infinitePageAdapter = promoBannerViewHolder2.currentItem;
        if (infinitePageAdapter != null) {
            // The old items are cleared first, so a reused adapter holds only this block's banners
            // and none from the item bound before.
            List<UiItem> banners = promoLargeBannerMediaBlockUiItem2.items;
            ((List) infinitePageAdapter.items).clear();
            // Indices of all banners, from the first to the last one
            kotlin.ranges.IntRange range = new kotlin.ranges.IntRange(0, Math.min(CollectionsKt.getLastIndex(banners), Integer.MAX_VALUE));
            if (!range.isEmpty()) {
                ((List) infinitePageAdapter.items)
                        .addAll(range.isEmpty() ? EmptyList.INSTANCE : CollectionsKt.toList(banners.subList(range.getStart().intValue(), range.getEndInclusive().intValue() + 1)));
            }
            // Called whether or not banners were added, so an emptied list is redrawn as empty
            // too.
            infinitePageAdapter.notifyDataSetChanged();
        }
        InfinitePageAdapter infinitePageAdapter2 = promoBannerViewHolder2.currentItem;
        // Never null here, since it was created above whenever it was absent.
        Intrinsics.checkNotNull(infinitePageAdapter2);
        // Read after the items are replaced, so the adapter is asked with the new banner list
        // already in place.
        pageRecyclerView.setTargetStartPosition(infinitePageAdapter2.getInitialPosition());
        // Focus on a banner is reported through a handler holding this block item and the event
        // controller.
        pageRecyclerView.setItemFocusListener(new ContentClickHandler(promoLargeBannerMediaBlockUiItem2, uiEventController));
    }
}
