/*
 * A headerless row: only the adapter goes to MediaBlockRow, and the main and alternate media
 * blocks sit in two public fields behind overridden accessors.
 */
package app.media.rows;

import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.widget.ObjectAdapter;

import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;

public final class SimpleSeriesRow extends MediaBlockRow {
    public MediaBlock block;
    public MediaBlock extraBlock;

    public SimpleSeriesRow(MediaBlock mediaBlock, ObjectAdapter adapter, MediaBlock alternateMediaBlock, int i) {
        super(adapter);
        this.block = mediaBlock;
        // The alternate block starts null and changes only through setAlternateMediaBlock or a
        // direct field write.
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
