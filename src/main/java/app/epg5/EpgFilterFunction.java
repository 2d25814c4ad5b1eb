package app.epg5;

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;

import io.reactivex.functions.Predicate;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.TstvOptionsEpg;

/**
 * Predicate over service ids for the guide presenter. Kind 1 passes the id of the timeshift
 * service of the programme selected in the guide; every other kind passes any real id (0 or more).
 */
public final class EpgFilterFunction implements Predicate<Integer> {
    public final EpgPresenter presenter;
    public final int kind;

    public EpgFilterFunction(EpgPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public boolean test(Integer serviceId) {
        if (serviceId == null || serviceId < 0) {
            return false;
        }
        if (kind != 1) {
            return true;
        }
        EpgData epgData = presenter.currentEpgData;
        Epg epg = epgData != null ? epgData.getEpg() : null;
        TstvOptionsEpg tstvOptions = epg != null ? epg.getTstvOptionsEpg() : null;
        Integer tstvServiceId = tstvOptions != null ? tstvOptions.getTstvServiceId() : null;
        return tstvServiceId != null && tstvServiceId.intValue() == serviceId.intValue();
    }
}
