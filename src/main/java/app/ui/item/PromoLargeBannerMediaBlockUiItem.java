/*
 * Describes a titled block of UI items with optional analytics data, presented through
 * ChannelBlockUiItem's title, items and analytics accessors. It holds the same three fields as the
 * plain media block. Because equals checks this exact final class, a promo block and a media block
 * with identical contents are never equal.
 */
package app.ui.item;

import java.util.List;

import app.analytic.data.ExtraAnalyticData;

public final class PromoLargeBannerMediaBlockUiItem extends ChannelBlockUiItem {
    public final String title;
    public final List<UiItem> items;
    public final ExtraAnalyticData analyticData;

    public PromoLargeBannerMediaBlockUiItem(String title, List<? extends UiItem> items, ExtraAnalyticData analyticData) {
        // Only the title is null-checked; analyticData may be null, which equals and hashCode both
        // handle, while items must be non-null for hashCode.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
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
        if (!(obj instanceof PromoLargeBannerMediaBlockUiItem)) {
            return false;
        }
        PromoLargeBannerMediaBlockUiItem promoLargeBannerMediaBlockUiItem = (PromoLargeBannerMediaBlockUiItem) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.title, promoLargeBannerMediaBlockUiItem.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.items, promoLargeBannerMediaBlockUiItem.items) && kotlin.jvm.internal.Intrinsics.areEqual(this.analyticData, promoLargeBannerMediaBlockUiItem.analyticData);
    }

    public int hashCode() {
        // Example: title hash 3, items hash 5 and analytics hash 7 give (3 * 31 + 5) * 31 + 7 = 98
        // * 31 + 7 = 3045.
        return (this.analyticData == null ? 0 : this.analyticData.hashCode()) + (this.items.hashCode() + this.title.hashCode() * 31) * 31;
    }

    public String toString() {
        StringBuilder builder = text.StringBuilders.create("PromoLargeBannerMediaBlockUiItem(title=");
        builder.append(this.title);
        builder.append(", items=");
        builder.append(this.items);
        builder.append(", analyticData=");
        builder.append(this.analyticData);
        builder.append(')');
        return builder.toString();
    }
}
