/*
 * A zero-argument callback for a programme. If the channel allows pausing live TV, it runs
 * seekToStartEpg. Otherwise it asks the checker's listener to offer a purchase for the captured
 * Epg.
 */
package app.tstv;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;

public final class LiveEpgSeekAction extends Lambda implements Function0 {
    public final Channel $channel;
    public final Epg $epg;
    public final Function0<Unit> $seekToStartEpg;
    public final TstvAvailabilityChecker this$0;

    public LiveEpgSeekAction(Channel channel, Function0<Unit> seekToStartEpg, TstvAvailabilityChecker tstvAvailabilityChecker, Epg epg) {
        super(0);
        this.$channel = channel;
        this.$seekToStartEpg = seekToStartEpg;
        this.this$0 = tstvAvailabilityChecker;
        this.$epg = epg;
    }

    @Override
    public Object invoke() {
        boolean pauseLiveEnabled;
        Channel channel = this.$channel;
        // A null channel counts as pause-live disabled, so a missing channel always leads to the
        // purchase-offer branch.
        if (channel == null || !channel.isPauseLiveEnable()) {
            pauseLiveEnabled = false;
        } else {
            pauseLiveEnabled = true;
        }
        if (pauseLiveEnabled) {
            this.$seekToStartEpg.invoke();
        } else {
            TstvAvailabilityChecker tstvAvailabilityChecker = this.this$0;
            // The listener is read at call time. If it is null, no purchase is offered and the
            // callback just returns Unit.
            TstvAvailabilityChecker.TstvEventListener tstvEventListener = tstvAvailabilityChecker.listener;
            if (tstvEventListener != null) {
                tstvEventListener.showEpgPurchase(this.$epg);
            }
        }
        return Unit.INSTANCE;
    }
}
