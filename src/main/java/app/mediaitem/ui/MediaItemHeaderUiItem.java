/*
 * Immutable list item for the header of a media item screen, holding the full item info, the
 * player screen type and an optional trailer asset. Equality and hashing cover all three fields.
 */
package app.mediaitem.ui;

import text.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.Asset;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

import app.ui.item.UiItem;

public final class MediaItemHeaderUiItem extends UiItem {
    public final MediaItemFullInfo mediaItemFullInfo;
    public final PlayerScreenType uiType;
    /**
     * May be null: equals and hashCode both treat a null trailer as a valid value.
     */
    public final Asset trailerAsset;

    public MediaItemHeaderUiItem(MediaItemFullInfo mediaItemFullInfo, PlayerScreenType uiType, Asset trailerAsset) {
        this.mediaItemFullInfo = mediaItemFullInfo;
        this.uiType = uiType;
        this.trailerAsset = trailerAsset;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaItemHeaderUiItem)) {
            return false;
        }
        MediaItemHeaderUiItem mediaItemHeaderUiItem = (MediaItemHeaderUiItem) obj;
        // Intrinsics.areEqual compares null-safely, so two null infos count as equal.
        if (!Intrinsics.areEqual((Object) this.mediaItemFullInfo, (Object) mediaItemHeaderUiItem.mediaItemFullInfo)) {
            return false;
        }
        // Enum constants are singletons, so comparing references is enough.
        if (this.uiType != mediaItemHeaderUiItem.uiType) {
            return false;
        }
        if (Intrinsics.areEqual((Object) this.trailerAsset, (Object) mediaItemHeaderUiItem.trailerAsset)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computed as (31 * infoHash + typeHash) * 31 + trailerHash, with 0 for a null trailer.
        // For example, infoHash 2, typeHash 5 and no trailer give (5 + 62) * 31 = 2077.
        // mediaItemFullInfo and uiType must be non-null here, or this throws NullPointerException.
        int hashCode = (this.uiType.hashCode() + (this.mediaItemFullInfo.hashCode() * 31)) * 31;
        Asset asset = this.trailerAsset;
        return hashCode + (asset == null ? 0 : asset.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("MediaItemHeaderUiItem(mediaItemFullInfo=");
        builder.append(this.mediaItemFullInfo);
        builder.append(", uiType=");
        builder.append(this.uiType);
        builder.append(", trailerAsset=");
        // StringBuilder.append(Object) writes a null trailer as the text "null".
        builder.append(this.trailerAsset);
        builder.append(')');
        return builder.toString();
    }
}
