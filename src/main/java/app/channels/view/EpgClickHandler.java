package app.channels.view;

import a8.Intrinsics;
import app.epg.ViewInflater;
import app.ellevik.TstvAvailabilityChecker;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;
import jm.Function1;
import km.Lambda;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import yl.Unit;

public final class EpgClickHandler extends Lambda implements Function1 {
    public final EpgFragment fragment;

    public EpgClickHandler(EpgFragment epgFragment) {
        super(1);
        this.fragment = epgFragment;
    }

    public Object invoke(Object obj) {
        EpgData epgData = (EpgData) obj;
        Intrinsics.k(epgData, "epgData");
        TstvAvailabilityChecker timeShiftHelper = this.fragment.getTimeShiftHelper();
        Channel channel = this.fragment.currentChannel;
        Epg epg = epgData.getEpg();
        // Selection is wrapped in EpgSelector so it can run either directly or only after the
        // time-shift check.
        EpgSelector epgSelector = new EpgSelector(this.fragment, epgData);
        Intrinsics.k(epg, "epg");
        Intrinsics.k(epgSelector, "selectEpg");
        // on an unblocked channel such a program is selected only after the time-shift check passes
        if (!ViewInflater.isTimeShiftRequired(epg) || (channel != null && channel.isBlocked())) {
            epgSelector.invoke();
        } else if (TstvAvailabilityChecker.checkTstvAvailabilityAndNotify$default(timeShiftHelper, channel, epg, false, false, 4)) {
            epgSelector.invoke();
        }
        return Unit.a;
    }
}
