/*
 * An RxJava 3 Consumer that waits for a Long equal to the stored timestamp. On a match it clears
 * the checker's tracked subscriptions and runs goToPlay. Null and non-matching values are ignored.
 */
package app.tstv;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TstvPlayTimeConsumer implements Consumer {
    public final long timestamp;
    public final TstvAvailabilityChecker checker;
    public final Function0 goToPlay;

    public TstvPlayTimeConsumer(long timestamp, TstvAvailabilityChecker tstvAvailabilityChecker, Function0 goToPlay) {
        this.timestamp = timestamp;
        this.checker = tstvAvailabilityChecker;
        this.goToPlay = goToPlay;
    }

    @Override
    public final void accept(Object obj) {
        long timestamp = this.timestamp;
        TstvAvailabilityChecker tstvAvailabilityChecker = this.checker;
        Long value = (Long) obj;
        Intrinsics.checkNotNullParameter(tstvAvailabilityChecker, "this$0");
        Intrinsics.checkNotNullParameter(goToPlay, "$goToPlay");
        if (value != null && value.longValue() == timestamp) {
            // clear disposes every subscription held in the tracker before goToPlay runs, so those
            // subscriptions deliver nothing once playback starts. The tracker itself stays usable
            // for new subscriptions.
            tstvAvailabilityChecker.tracker.clear();
            goToPlay.invoke();
        }
    }
}
