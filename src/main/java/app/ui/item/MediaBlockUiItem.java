/*
 * Describes a titled block of UI items with optional analytics data and exposes them through the
 * accessors it overrides from ChannelBlockUiItem. Equality compares title, items and analytics
 * data in turn, and the hash mixes the same three values.
 */
package app.ui.item;

import java.util.List;

import app.analytic.data.ExtraAnalyticData;

public final class MediaBlockUiItem extends ChannelBlockUiItem {
    public final String title;
    public final List<UiItem> items;
    public final ExtraAnalyticData analyticData;

    public MediaBlockUiItem(String title, List<? extends UiItem> items, ExtraAnalyticData analyticData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        // Stores the caller's list itself after an unchecked widening cast; reading its elements
        // as UiItem is sound, but the block sees any later change the caller makes to that list.
        this.items = (List<UiItem>) items;
        this.analyticData = analyticData;
    }

    @Override
    public ExtraAnalyticData getAnalyticData() {
        return this.analyticData;
    }

    @Override
    public List<UiItem> getItems() {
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
        if (!(obj instanceof MediaBlockUiItem)) {
            return false;
        }
        MediaBlockUiItem mediaBlockUiItem = (MediaBlockUiItem) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.title, mediaBlockUiItem.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.items, mediaBlockUiItem.items) && kotlin.jvm.internal.Intrinsics.areEqual(this.analyticData, mediaBlockUiItem.analyticData);
    }

    public int hashCode() {
        // Combines the hashes as (title * 31 + items) * 31 + analytics, with null analytics
        // counted as 0: hashes 1, 2 and null give (31 + 2) * 31 = 1023. Items must be non-null
        // here.
        return (this.analyticData == null ? 0 : this.analyticData.hashCode()) + (this.items.hashCode() + this.title.hashCode() * 31) * 31;
    }

    public String toString() {
        StringBuilder builder = text.StringBuilders.create("MediaBlockUiItem(title=");
        builder.append(this.title);
        builder.append(", items=");
        builder.append(this.items);
        builder.append(", analyticData=");
        builder.append(this.analyticData);
        builder.append(')');
        return builder.toString();
    }
}
