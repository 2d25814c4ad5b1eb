package app.media.rows;

import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.widget.ObjectAdapter;

import ru.rt.video.app.networkdata.data.mediaview.DortaLor;

/**
 * Series row built from an adapter alone, with no header; the alternate block starts null until
 * setAlternateDortaLor assigns one.
 */
public final class SimpleSeriesRow extends DortaLorRow {
    public DortaLor block;
    public DortaLor extraBlock;

    public SimpleSeriesRow(DortaLor dortaLor, ObjectAdapter adapter, DortaLor alternateDortaLor, int i) {
        super(adapter);
        this.block = dortaLor;
        this.extraBlock = null;
    }

    @Override
    public DortaLor getAlternateDortaLor() {
        return this.extraBlock;
    }

    @Override
    public DortaLor getDortaLor() {
        return this.block;
    }

    @Override
    public void setAlternateDortaLor(DortaLor dortaLor) {
        // Null clears it.
        this.extraBlock = dortaLor;
    }

    @Override
    public void setDortaLor(DortaLor dortaLor) {
        Intrinsics.checkNotNullParameter(dortaLor, "<set-?>");
        this.block = dortaLor;
    }
}
