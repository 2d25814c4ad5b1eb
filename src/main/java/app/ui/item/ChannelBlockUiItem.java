/*
 * Base type for a titled list entry that holds child items and the analytics data reported for the
 * block.
 */
package app.ui.item;

import app.analytic.data.ExtraAnalyticData;

import java.util.List;

public abstract class ChannelBlockUiItem extends UiItem {
    public ChannelBlockUiItem() {
    }

    public abstract ExtraAnalyticData getAnalyticData();

    public abstract List<? extends UiItem> getItems();

    public abstract String getTitle();
}
