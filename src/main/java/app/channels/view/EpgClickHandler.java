/*
 * Handles a click on a program in the EPG list. It builds an EpgSelector for the clicked EpgData.
 * It runs the selector at once when ViewInflater.isTimeShiftRequired is false for the program or
 * the fragment's current channel is blocked. Otherwise it runs the selector only if the time-shift
 * helper's availability check returns true.
 */
package app.channels.view;

import kotlin.jvm.internal.Intrinsics;
import views.ViewInflater;
import app.tstv.TstvAvailabilityChecker;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import kotlin.Unit;

public final class EpgClickHandler extends Lambda implements Function1 {
    public final EpgFragment fragment;

    public EpgClickHandler(EpgFragment epgFragment) {
        super(1);
        this.fragment = epgFragment;
    }

    public Object invoke(Object obj) {
        EpgData epgData = (EpgData) obj;
        Intrinsics.checkNotNullParameter(epgData, "epgData");
        TstvAvailabilityChecker timeShiftHelper = this.fragment.getTimeShiftHelper();
        // currentChannel may be null. In that case a program needing time shift always goes
        // through the availability check, which receives the null channel.
        Channel channel = this.fragment.currentChannel;
        Epg epg = epgData.getEpg();
        EpgSelector epgSelector = new EpgSelector(this.fragment, epgData);
        Intrinsics.checkNotNullParameter(epg, "epg");
        Intrinsics.checkNotNullParameter(epgSelector, "selectEpg");
        // on an unblocked channel such a program is selected only after the time-shift check passes
        if (!ViewInflater.isTimeShiftRequired(epg) || (channel != null && channel.isBlocked())) {
            epgSelector.invoke();
        } else if (TstvAvailabilityChecker.checkTstvAvailabilityAndNotify$default(timeShiftHelper, channel, epg, false, false, 4)) {
            epgSelector.invoke();
        }
        return Unit.INSTANCE;
    }
}
