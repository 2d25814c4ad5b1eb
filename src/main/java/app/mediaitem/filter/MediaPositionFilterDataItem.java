/*
 * Wraps a MediaPositionDictionaryItem as a filter option. The title is the wrapped item's name,
 * but equals and hashCode defer entirely to the wrapped item. Identity therefore follows the
 * dictionary entry, not the title: two entries with the same name that are otherwise unequal stay
 * distinct.
 */
package app.mediaitem.filter;

import text.StringBuilders;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.MediaPositionDictionaryItem;

public final class MediaPositionFilterDataItem implements FilterDataItem {
    private final MediaPositionDictionaryItem mediaPositionDictionaryItem;

    public MediaPositionFilterDataItem(MediaPositionDictionaryItem mediaPositionDictionaryItem) {
        // A null argument throws here, which lets getTitle, hashCode and equals dereference the
        // field freely.
        Intrinsics.checkNotNullParameter(mediaPositionDictionaryItem, "mediaPositionDictionaryItem");
        this.mediaPositionDictionaryItem = mediaPositionDictionaryItem;
    }

    public final MediaPositionDictionaryItem getMediaPositionDictionaryItem() {
        return this.mediaPositionDictionaryItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaPositionFilterDataItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mediaPositionDictionaryItem, ((MediaPositionFilterDataItem) obj).mediaPositionDictionaryItem)) {
            return false;
        }
        return true;
    }

    @Override // app.mediaitem.filter.FilterDataItem
    public String getTitle() {
        // The name is returned as the wrapped item gives it, with no fallback applied here.
        return this.mediaPositionDictionaryItem.getName();
    }

    @Override
    public int hashCode() {
        return this.mediaPositionDictionaryItem.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("MediaPositionFilterDataItem(mediaPositionDictionaryItem=");
        builder.append(this.mediaPositionDictionaryItem);
        builder.append(')');
        return builder.toString();
    }
}
