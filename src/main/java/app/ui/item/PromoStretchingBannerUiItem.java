/*
 * Wraps a Banner as a UI item exposed through ItemHolder. The banner's id is cached for getId, and
 * equality, hash and string form are taken from the banner.
 */
package app.ui.item;

import ru.rt.video.app.networkdata.data.mediaview.Banner;
import ru.rt.video.app.networkdata.data.mediaview.BaseItem;

public final class PromoStretchingBannerUiItem extends UiItem implements ItemHolder {
    public final Banner banner;
    public final int bannerId;

    public PromoStretchingBannerUiItem(Banner banner) {
        this.banner = banner;
        // No explicit null check here, unlike the other banner items; a null banner still fails on
        // this getId call.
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
        if (!(obj instanceof PromoStretchingBannerUiItem)) {
            return false;
        }
        PromoStretchingBannerUiItem promoStretchingBannerUiItem = (PromoStretchingBannerUiItem) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.banner, promoStretchingBannerUiItem.banner);
    }

    public int hashCode() {
        // Agrees with equals, since both depend only on the banner.
        return this.banner.hashCode();
    }

    public String toString() {
        return text.StringBuilders.create("PromoStretchingBannerUiItem(banner=").append(this.banner).append(')').toString();
    }
}
