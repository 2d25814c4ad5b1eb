package app.media.rows;

import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.widget.ObjectAdapter;

import ru.rt.video.app.networkdata.data.mediaview.DortaLor;

/**
 * Row built from an adapter alone, with no header item; the alternate block starts null, and only
 * setAlternateDortaLor changes it.
 */
public final class SimpleDortaLorRow extends DortaLorRow {
    public DortaLor block;
    public DortaLor extraBlock;

    public SimpleDortaLorRow(DortaLor dortaLor, ObjectAdapter adapter, DortaLor alternateDortaLor, int i) {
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
