package app.media.rows;

import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.widget.ObjectAdapter;

import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;

/**
 * Row built from an adapter alone, with no header item; the alternate block starts null, and only
 * setAlternateDortaLor changes it.
 */
public final class SimpleDortaLorRow extends DortaLorRow {
    public MediaBlock block;
    public MediaBlock extraBlock;

    public SimpleDortaLorRow(MediaBlock dortaLor, ObjectAdapter adapter, MediaBlock alternateDortaLor, int i) {
        super(adapter);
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
        // Null clears it.
        this.extraBlock = dortaLor;
    }

    @Override
    public void setDortaLor(MediaBlock dortaLor) {
        Intrinsics.checkNotNullParameter(dortaLor, "<set-?>");
        this.block = dortaLor;
    }
}
