/*
 * Holds a promo banner row. The binding's first view is the item view, and its second view, a
 * PageRecyclerView, gets a spacing decoration taken from a dimension resource. currentItem starts
 * null and is read by VisibleItemCallback, which reports nothing until it is set.
 */
package viewholders;

import app.banner.adapter.InfinitePageAdapter;

import app.recycler.SpacingItemDecoration;

import ru.PairHolder;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_recycler.viewholder.PromoLargeBannerFocusDispatcherFrameLayout;
import ru.rt.video.app.tw_recycler.widget.PageRecyclerView;

import app.util4.ResourceResolver;

public final class PromoBannerViewHolder extends BaseViewHolder {

    public InfinitePageAdapter currentItem;
    public final PairHolder binding;
    public final ResourceResolver resourceResolver;

    public PromoBannerViewHolder(
        PairHolder viewBinding,
        ResourceResolver resourceResolver
    ) {
        super((PromoLargeBannerFocusDispatcherFrameLayout) viewBinding.first);
        this.binding = viewBinding;
        this.resourceResolver = resourceResolver;

        PairHolder pairHolder = viewBinding;
        PageRecyclerView recyclerView = (PageRecyclerView) pairHolder.second;
        // The margin is read once here, and one decoration is added per holder at construction.
        int margin = resourceResolver.getDimensionPixelSize(R.dimen.margin_between_promo_large_banners);
        recyclerView.addItemDecoration(
            new SpacingItemDecoration(margin, 0));
    }
}
