package app.media.rows;

import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ObjectAdapter;

import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;

/**
 * Header row that hands its header and adapter to HeaderDortaLorRowBase and keeps the block
 * here; the alternate block stays null until it is set.
 */
public final class HeaderDortaLorRow extends HeaderDortaLorRowBase {
    public MediaBlock block;
    public MediaBlock extraBlock;

    public HeaderDortaLorRow(MediaBlock dortaLor, HeaderItem headerItem, ObjectAdapter adapter, MediaBlock alternateDortaLor, int i) {
        super(dortaLor, headerItem, adapter, null);
        Intrinsics.checkNotNullParameter(headerItem, "headerItem");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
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
        // Null is accepted and clears the alternate block.
        this.extraBlock = dortaLor;
    }

    @Override
    public void setDortaLor(MediaBlock dortaLor) {
        Intrinsics.checkNotNullParameter(dortaLor, "<set-?>");
        this.block = dortaLor;
    }
}
