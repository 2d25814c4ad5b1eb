/*
 * A media block row under a header. It holds the block it shows and an optional alternate block,
 * and both are read and replaced through the getters and setters.
 */
package app.media.rows;

import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ObjectAdapter;

import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;

public final class HeaderMediaBlockRow extends HeaderMediaBlockRowBase {
    public MediaBlock block;
    public MediaBlock extraBlock;

    public HeaderMediaBlockRow(MediaBlock mediaBlock, HeaderItem headerItem, ObjectAdapter adapter, MediaBlock alternateMediaBlock, int i) {
        super(mediaBlock, headerItem, adapter, null);
        Intrinsics.checkNotNullParameter(headerItem, "headerItem");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // The block starts as the one passed in. The alternate starts null until
        // setAlternateMediaBlock sets it.
        this.block = mediaBlock;
        this.extraBlock = null;
    }

    @Override
    public MediaBlock getAlternateMediaBlock() {
        return this.extraBlock;
    }

    @Override
    public MediaBlock getMediaBlock() {
        return this.block;
    }

    @Override
    public void setAlternateMediaBlock(MediaBlock mediaBlock) {
        this.extraBlock = mediaBlock;
    }

    @Override
    public void setMediaBlock(MediaBlock mediaBlock) {
        // A null main block is rejected here; the alternate setter takes null.
        Intrinsics.checkNotNullParameter(mediaBlock, "<set-?>");
        this.block = mediaBlock;
    }
}
