package app.media.rows;

import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.widget.ObjectAdapter;

import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;

/**
 * Series row built from an adapter alone, with no header; the alternate block starts null until
 * setAlternateDortaLor assigns one.
 */
public final class SimpleSeriesRow extends DortaLorRow {
    public MediaBlock block;
    public MediaBlock extraBlock;

    public SimpleSeriesRow(MediaBlock dortaLor, ObjectAdapter adapter, MediaBlock alternateDortaLor, int i) {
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
