/*
 * Wraps an Epg as a UI item exposed through ItemHolder and caches its id at construction. Equality
 * and hashing go through the wrapped Epg only, not through the cached id.
 */
package app.ui.item;

import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.mediaview.BaseItem;

public final class EpgItem extends UiItem implements ItemHolder {
    public final Epg epg;
    public final int epgId;

    public EpgItem(Epg epg) {
        this.epg = epg;
        // Calling getId on the argument means a null epg fails in the constructor, and the id
        // stays fixed afterwards.
        this.epgId = epg.getId();
    }

    @Override
    public int getId() {
        return this.epgId;
    }

    @Override
    public BaseItem getItem() {
        return this.epg;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpgItem)) {
            return false;
        }
        EpgItem epgItem = (EpgItem) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.epg, epgItem.epg);
    }

    public int hashCode() {
        return this.epg.hashCode();
    }

    public String toString() {
        return new StringBuilder("EpgItem(epg=").append(this.epg).append(')').toString();
    }
}
