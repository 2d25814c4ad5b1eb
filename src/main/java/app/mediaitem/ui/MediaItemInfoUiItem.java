/*
 * Immutable list item that wraps one full media item info. Equality and hash both delegate to that
 * object, so two items built from equal infos are interchangeable.
 */
package app.mediaitem.ui;

import text.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

import app.ui.item.UiItem;

public final class MediaItemInfoUiItem extends UiItem {
    public final MediaItemFullInfo mediaItemFullInfo;

    public MediaItemInfoUiItem(MediaItemFullInfo mediaItemFullInfo) {
        this.mediaItemFullInfo = mediaItemFullInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaItemInfoUiItem)) {
            return false;
        }
        // The comparison is null-safe: it is true when both infos are null, otherwise it uses the
        // info's own equals.
        if (Intrinsics.areEqual((Object) this.mediaItemFullInfo, (Object) ((MediaItemInfoUiItem) obj).mediaItemFullInfo)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Requires a non-null info, or this throws NullPointerException.
        return this.mediaItemFullInfo.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("MediaItemInfoUiItem(mediaItemFullInfo=");
        builder.append(this.mediaItemFullInfo);
        builder.append(')');
        return builder.toString();
    }
}
