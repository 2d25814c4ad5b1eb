/*
 * A zero-argument callback that asks the checker's listener to show the ott_dvr_disabled_for_epg
 * message, then returns Unit. When no listener is set, nothing is shown.
 */
package app.tstv;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.tw.R;

public final class DisabledEpgMessageAction extends Lambda implements Function0 {
    public final TstvAvailabilityChecker this$0;

    public DisabledEpgMessageAction(TstvAvailabilityChecker tstvAvailabilityChecker) {
        super(0);
        this.this$0 = tstvAvailabilityChecker;
    }

    @Override
    public Object invoke() {
        TstvAvailabilityChecker tstvAvailabilityChecker = this.this$0;
        // The listener is read when invoke runs, not at construction. A listener set or cleared
        // afterwards is therefore honoured.
        TstvAvailabilityChecker.TstvEventListener tstvEventListener = tstvAvailabilityChecker.listener;
        if (tstvEventListener != null) {
            tstvEventListener.showMessage(R.string.ott_dvr_disabled_for_epg);
        }
        return Unit.INSTANCE;
    }
}
