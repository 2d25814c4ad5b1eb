/*
 * Shows the checker's listener the message that recording is disabled for the programme. It does
 * nothing when no listener is set, and it always returns Unit.
 */
package tstv;

import app.tstv.TstvAvailabilityChecker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ru.rt.video.app.tw.R;

/**
 * Tells the checker's listener that timeshift is not available for the programme.
 */
public final class TimeshiftUnavailableAction implements Function0<Unit> {
    public final TstvAvailabilityChecker checker;

    public TimeshiftUnavailableAction(TstvAvailabilityChecker checker) {
        this.checker = checker;
    }

    @Override
    public Unit invoke() {
        // The listener is read once into a local before the null check and the call.
        TstvAvailabilityChecker.TstvEventListener listener = checker.listener;
        if (listener != null) {
            listener.showMessage(R.string.ott_dvr_disabled_for_epg);
        }
        return Unit.INSTANCE;
    }
}
