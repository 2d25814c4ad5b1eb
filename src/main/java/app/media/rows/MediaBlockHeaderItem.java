/*
 * A leanback HeaderItem that also carries a MediaBlockType and an AbTest value next to its name.
 */
package app.media.rows;

import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.widget.HeaderItem;

import ru.rt.video.app.networkdata.data.mediaview.AbTest;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockType;

public final class MediaBlockHeaderItem extends HeaderItem {
    public final AbTest abTest;
    public final MediaBlockType type;

    public MediaBlockHeaderItem(String name, MediaBlockType mediaBlockType, AbTest abTest) {
        // Every instance passes -1 as the HeaderItem id.
        super(-1L, name);
        Intrinsics.checkNotNullParameter(name, "name");
        this.type = mediaBlockType;
        this.abTest = abTest;
    }
}
