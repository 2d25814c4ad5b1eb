/*
 * A media block row with no header. The parent row gets only the adapter, and the block and an
 * optional alternate are held here.
 */
package app.media.rows;

import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.widget.ObjectAdapter;

import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;

public final class SimpleMediaBlockRow extends MediaBlockRow {
    public MediaBlock block;
    public MediaBlock extraBlock;

    public SimpleMediaBlockRow(MediaBlock mediaBlock, ObjectAdapter adapter, MediaBlock alternateMediaBlock, int i) {
        super(adapter);
        // The alternate starts null until setAlternateMediaBlock gives one.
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
        // Null is rejected for the main block, unlike the alternate.
        Intrinsics.checkNotNullParameter(mediaBlock, "<set-?>");
        this.block = mediaBlock;
    }
}
