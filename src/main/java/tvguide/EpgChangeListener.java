/*
 * Forwards Leanback selections of EpgData items to a callback while suppressing repeats: an item
 * is reported only when its Epg differs from that of the last reported item, and it then becomes
 * the new reference.
 */
package tvguide;

import kotlin.jvm.internal.Intrinsics;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import kotlin.jvm.functions.Function1;

import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;

import kotlin.Unit;

public final class EpgChangeListener implements OnItemViewSelectedListener {
    public final Function1<EpgData, Unit> callback;
    /**
     * Last EpgData passed to the callback; while it is null, the first selected EpgData with a
     * non-null epg is reported.
     */
    public EpgData lastEpgData;

    public EpgChangeListener(Function1<? super EpgData, Unit> function1) {
        this.callback = (Function1<EpgData, Unit>) function1;
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder rowViewHolder, Row row) {
        EpgData epgData;
        Epg epg;
        if (obj instanceof EpgData) {
            epgData = (EpgData) obj;
        } else {
            epgData = null;
        }
        EpgData epgData2 = this.lastEpgData;
        if (epgData2 == null) {
            epg = null;
        } else {
            epg = epgData2.getEpg();
        }
        // A fake epg is only reported when the previously reported one was not fake.
        if (epgData != null && !Intrinsics.areEqual(epgData.getEpg(), epg)) {
            // For example, moving from one fake epg to a different fake epg is skipped and
            // lastEpgData stays on the first; moving from fake to real, or from real to fake, is
            // reported.
            if (!epgData.getEpg().isFake() || !(epg != null && epg.isFake())) {
                this.callback.invoke(epgData);
                this.lastEpgData = epgData;
            }
        }
    }
}
