/*
 * Reports a banner impression for a promo row's page position. It checks that the row has a
 * current adapter, that the position is not -1, and that the banner is focused or fully on screen.
 * It then posts BannerImpressionData for the item at that position through UiEventController.
 * Positions wrap around the adapter's data count, so a large position still maps to a real item.
 */
package viewholders;

import android.graphics.Rect;
import android.view.View;

import java.util.List;

import app.banner.adapter.InfinitePageAdapter;

import app.banner.BannerImpressionData;

import app.ui.events.UiEventController;

import app.ui.item.UiItem;

import ru.rt.video.app.tw_recycler.widget.PageRecyclerView;

public final class VisibleItemCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final PromoBannerViewHolder promoBannerViewHolder;
    public final UiEventController uiEventsHandler;

    public VisibleItemCallback(
        PromoBannerViewHolder holder,
        UiEventController uiEventsHandler
    ) {
        // Arity 1 matches Function1: invoke takes the position and returns Unit.
        super(1);
        this.promoBannerViewHolder = holder;
        this.uiEventsHandler = uiEventsHandler;
    }

    @Override
    public Object invoke(Object position) {
        int intValue = ((Number) position).intValue();
        PromoBannerViewHolder bannerViewHolder = promoBannerViewHolder;
        UiEventController controller = uiEventsHandler;
        InfinitePageAdapter adapter = bannerViewHolder.currentItem;

        // A null currentItem or a position of -1 ends the call without posting anything.
        if (adapter != null && intValue != -1) {
            PageRecyclerView recyclerView = (PageRecyclerView) bannerViewHolder.binding.second;
            boolean hasFocus = recyclerView.hasFocus();
            View itemView = bannerViewHolder.itemView;
            Rect rect = new Rect();
            // getGlobalVisibleRect fills rect with the visible part, so a matching width and
            // height mean no part of the banner is cut off.
            itemView.getGlobalVisibleRect(rect);

            // an impression is reported only when the banner has focus or is fully visible
            if (hasFocus || (rect.width() == itemView.getWidth()
                && rect.height() == itemView.getHeight())) {
                UiItem item;
                if (((List) adapter.items).isEmpty()) {
                    item = null;
                } else {
                    // Position 7 with 3 data items maps to index 1, and the same index goes into
                    // BannerImpressionData.
                    item = (UiItem) ((List) adapter.items).get(intValue % adapter.getDataCount());
                }
                if (item != null) {
                    UiEventController.postUiEventWithoutExtra$default(controller, 0,
                        new BannerImpressionData(item.getId(),
                            intValue % adapter.getDataCount()), true, 1, null);
                }
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
