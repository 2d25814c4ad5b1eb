/*
 * Base of the media block rows that carry a header. Only the header and adapter reach
 * MediaBlockRow, and subclasses keep the blocks themselves.
 */
package app.media.rows;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ObjectAdapter;

import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;

public abstract class HeaderMediaBlockRowBase extends MediaBlockRow {
    public HeaderMediaBlockRowBase(MediaBlock mediaBlock, HeaderItem headerItem, ObjectAdapter adapter, MediaBlock alternateMediaBlock) {
        super(headerItem, adapter);
    }
}
