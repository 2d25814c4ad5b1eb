/*
 * A leanback row that adds a main media block and an optional alternate block to the header and
 * adapter held by MediaBlockRow. The overridden accessors read and write two public fields
 * directly.
 */
package app.media.rows;

import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ObjectAdapter;

import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;

public final class VodMediaBlockRow extends MediaBlockRow {
    public MediaBlock block;
    public MediaBlock extraBlock;

    public VodMediaBlockRow(MediaBlock mediaBlock, HeaderItem headerItem, ObjectAdapter adapter, MediaBlock alternateMediaBlock, int i) {
        super(headerItem, adapter);
        this.block = mediaBlock;
        // The alternate block starts null here and changes only through setAlternateMediaBlock or
        // a direct write to the public field.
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
        // This setter throws on a null block, unlike the constructor and setAlternateMediaBlock.
        Intrinsics.checkNotNullParameter(mediaBlock, "<set-?>");
        this.block = mediaBlock;
    }
}
