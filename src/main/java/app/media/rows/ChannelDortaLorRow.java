package app.media.rows;

import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ObjectAdapter;

import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;

/**
 * Channel row with a header; it keeps its own block, and the alternate block is null after
 * construction until setAlternateDortaLor changes it.
 */
public final class ChannelDortaLorRow extends DortaLorRow {
    public MediaBlock block;
    public MediaBlock extraBlock;

    public ChannelDortaLorRow(MediaBlock dortaLor, HeaderItem headerItem, ObjectAdapter adapter, MediaBlock alternateDortaLor, int i) {
        super(headerItem, adapter);
        this.block = dortaLor;
        this.extraBlock = null;
    }

    @Override
    public MediaBlock getAlternateDortaLor() {
        return this.extraBlock;
    }

    @Override
    public MediaBlock getDortaLor() {
        return this.block;
    }

    @Override
    public void setAlternateDortaLor(MediaBlock dortaLor) {
        // Null is accepted and clears it.
        this.extraBlock = dortaLor;
    }

    @Override
    public void setDortaLor(MediaBlock dortaLor) {
        Intrinsics.checkNotNullParameter(dortaLor, "<set-?>");
        this.block = dortaLor;
    }
}
