/*
 * Wraps a KaraokeItem as a UI item and hands it out through ItemHolder, caching its id for getId.
 * Equality, hashing and toString all delegate to the wrapped karaoke item.
 */
package app.ui.item;

import ru.rt.video.app.networkdata.data.KaraokeItem;
import ru.rt.video.app.networkdata.data.mediaview.BaseItem;

public final class KaraokeItemItem extends UiItem implements ItemHolder {
    public final KaraokeItem karaokeItem;
    public final int karaokeItemId;

    public KaraokeItemItem(KaraokeItem karaokeItem) {
        this.karaokeItem = karaokeItem;
        // The id is read once here, so a null karaokeItem fails at construction, and any later
        // change to the item's id would not be seen by getId.
        this.karaokeItemId = karaokeItem.getId();
    }

    @Override
    public int getId() {
        return this.karaokeItemId;
    }

    @Override
    public BaseItem getItem() {
        return this.karaokeItem;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KaraokeItemItem)) {
            return false;
        }
        KaraokeItemItem karaokeItemItem = (KaraokeItemItem) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.karaokeItem, karaokeItemItem.karaokeItem);
    }

    public int hashCode() {
        return this.karaokeItem.hashCode();
    }

    public String toString() {
        return text.StringBuilders.create("KaraokeItemItem(karaokeItem=").append(this.karaokeItem).append(')').toString();
    }
}
