/*
 * Wraps a Banner as a UI item exposed through ItemHolder and caches the banner's id for getId.
 * Equality, hash and string form delegate to the banner, and the exact-class check keeps it
 * unequal to the other banner item classes, even when they hold the same banner.
 */
package app.ui.item;

import ru.rt.video.app.networkdata.data.mediaview.Banner;
import ru.rt.video.app.networkdata.data.mediaview.BaseItem;

public final class PromoLargeBannerUiItem extends UiItem implements ItemHolder {
    public final Banner banner;
    public final int bannerId;

    public PromoLargeBannerUiItem(Banner banner) {
        super();
        // Fails fast on a null banner, before getId would dereference it.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(banner, "banner");
        this.banner = banner;
        this.bannerId = banner.getId();
    }

    @Override
    public int getId() {
        return this.bannerId;
    }

    @Override
    public BaseItem getItem() {
        return this.banner;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromoLargeBannerUiItem)) {
            return false;
        }
        PromoLargeBannerUiItem promoLargeBannerUiItem = (PromoLargeBannerUiItem) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.banner, promoLargeBannerUiItem.banner);
    }

    public int hashCode() {
        return this.banner.hashCode();
    }

    public String toString() {
        return text.StringBuilders.create("PromoLargeBannerUiItem(banner=").append(this.banner).append(')').toString();
    }
}
