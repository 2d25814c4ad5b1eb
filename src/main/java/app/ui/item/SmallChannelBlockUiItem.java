/*
 * Holds a titled row of channel items with its analytics data in final fields; equals, hashCode
 * and toString cover all three. Only the title is checked for null, while the list and the
 * analytics data may be null.
 */
package app.ui.item;

import app.analytic.data.ExtraAnalyticData;
import ui.filter.items.HashUtil;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SmallChannelBlockUiItem extends ChannelBlockUiItem {
    public final String title;
    public final List<ChannelItem> items;
    public final ExtraAnalyticData analyticData;

    public SmallChannelBlockUiItem(String title, List<ChannelItem> list, ExtraAnalyticData extraAnalyticData) {
        super();
        // hashCode calls title.hashCode() directly, so this check is what keeps it from throwing.
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        // The list is kept by reference, so later changes by the caller show up in getItems,
        // equals and hashCode.
        this.items = list;
        this.analyticData = extraAnalyticData;
    }

    @Override
    public ExtraAnalyticData getAnalyticData() {
        return this.analyticData;
    }

    @Override
    public List<ChannelItem> getItems() {
        return this.items;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmallChannelBlockUiItem)) {
            return false;
        }
        SmallChannelBlockUiItem smallChannelBlockUiItem = (SmallChannelBlockUiItem) obj;
        // Intrinsics.areEqual treats two nulls as equal, so blocks with null items or null
        // analytics data can still be equal.
        return Intrinsics.areEqual(this.title, smallChannelBlockUiItem.title) && Intrinsics.areEqual(this.items, smallChannelBlockUiItem.items) && Intrinsics.areEqual(this.analyticData, smallChannelBlockUiItem.analyticData);
    }

    public int hashCode() {
        // Every field compared in equals feeds the hash, so equal blocks hash alike. analyticData
        // contributes zero when it is null, matching equals, which accepts a missing value.
        return (this.analyticData == null ? 0 : this.analyticData.hashCode()) + HashUtil.hashCombine(this.items, this.title.hashCode() * 31, 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("SmallChannelBlockUiItem(title=");
        builder.append(this.title);
        builder.append(", items=");
        builder.append(this.items);
        builder.append(", analyticData=");
        builder.append(this.analyticData);
        builder.append(')');
        return builder.toString();
    }
}
