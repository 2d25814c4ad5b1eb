/*
 * Turns a position reported through ItemFocusListener into a UI event for one channel block. The
 * entry at that position, the block's title, its block type and A/B test, and the position itself
 * are posted to the UiEventController.
 */
package app.tv.ui;

import app.analytic.data.ExtraAnalyticData;
import app.analytic.data.FocusedItemData;
import app.ui.events.UiEventController;
import app.ui.item.ChannelBlockUiItem;
import app.ui.item.ItemHolder;

import ru.rt.video.app.networkdata.data.mediaview.AbTest;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockType;

public final class ContentClickHandler implements ItemFocusListener {

    public final ChannelBlockUiItem items;
    public final UiEventController presenter;

    public ContentClickHandler(ChannelBlockUiItem channelBlockUiItem, UiEventController uiEventController) {
        this.items = channelBlockUiItem;
        this.presenter = uiEventController;
    }

    @Override
    public void onItemClick(int i) {
        ItemHolder itemHolder;
        // FocusAwareRecyclerView calls this on child focus, not only on clicks, passing the
        // adapter position. An entry that is not an ItemHolder is skipped and no event is posted.
        Object obj = this.items.getItems().get(i);
        if (obj instanceof ItemHolder) {
            itemHolder = (ItemHolder) obj;
        } else {
            itemHolder = null;
        }
        if (itemHolder != null) {
            FocusedItemData focusedItemData = new FocusedItemData(itemHolder.getItem());
            ExtraAnalyticData analyticData = this.items.getAnalyticData();
            String title = this.items.getTitle();
            MediaBlockType blockType = analyticData.blockType;
            AbTest abTest = analyticData.abTest;
            // Only the position is new; the title, block type and A/B test repeat the block's own
            // data.
            UiEventController.postUiEvent$default(this.presenter, 0, focusedItemData, new ExtraAnalyticData(title, blockType, Integer.valueOf(i), abTest), true, 1, null);
            return;
        }
    }
}
