package app.media.rows;

import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ObjectAdapter;

import ru.rt.video.app.networkdata.data.mediaview.DortaLor;

/**
 * Series row with a header; it keeps its own block, and the alternate block is null until
 * setAlternateDortaLor assigns one.
 */
public final class SeriesDortaLorRow extends DortaLorRow {
    public DortaLor block;
    public DortaLor extraBlock;

    public SeriesDortaLorRow(DortaLor dortaLor, HeaderItem headerItem, ObjectAdapter adapter, DortaLor alternateDortaLor, int i) {
        super(headerItem, adapter);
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
        // Null is accepted and clears it.
        this.extraBlock = dortaLor;
    }

    @Override
    public void setDortaLor(DortaLor dortaLor) {
        Intrinsics.checkNotNullParameter(dortaLor, "<set-?>");
        this.block = dortaLor;
    }
}
