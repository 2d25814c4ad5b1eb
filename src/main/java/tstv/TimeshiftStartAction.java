package tstv;

import app.tstv.TstvAvailabilityChecker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;

/**
 * Starts timeshift of a programme: when the checker finds it available and purchased, runs the
 * seek action; otherwise the checker tells its listener (purchase offer or message).
 */
public final class TimeshiftStartAction implements Function0<Unit> {
    public final Channel channel;
    public final Function0<?> seekAction;
    public final TstvAvailabilityChecker checker;
    public final Epg epg;

    public TimeshiftStartAction(Channel channel, Function0<?> seekAction, TstvAvailabilityChecker checker, Epg epg) {
        this.channel = channel;
        this.seekAction = seekAction;
        this.checker = checker;
        this.epg = epg;
    }

    @Override
    public Unit invoke() {
        if (TstvAvailabilityChecker.checkTstvAvailabilityAndNotify$default(checker, channel, epg, true, true, 0)) {
            seekAction.invoke();
        }
        return Unit.INSTANCE;
    }
}
