/*
 * Wraps a MediaItem as a UI item exposed through ItemHolder, with its id cached for getId.
 * Equality and the hash are taken from the wrapped media item only.
 */
package app.ui.item;

import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.mediaview.BaseItem;

public final class MediaItemItem extends UiItem implements ItemHolder {
    public final MediaItem mediaItem;
    public final int mediaItemId;

    public MediaItemItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
        // A null mediaItem fails on this call, and the cached id is whatever getId returned at
        // construction time.
        this.mediaItemId = mediaItem.getId();
    }

    @Override
    public int getId() {
        return this.mediaItemId;
    }

    @Override
    public BaseItem getItem() {
        return this.mediaItem;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaItemItem)) {
            return false;
        }
        MediaItemItem mediaItemItem = (MediaItemItem) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.mediaItem, mediaItemItem.mediaItem);
    }

    public int hashCode() {
        return this.mediaItem.hashCode();
    }

    public String toString() {
        return text.StringBuilders.create("MediaItemItem(mediaItem=").append(this.mediaItem).append(')').toString();
    }
}
