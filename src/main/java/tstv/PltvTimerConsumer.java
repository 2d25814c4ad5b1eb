package tstv;

import app.tstv.TstvAvailabilityChecker;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;

/**
 * Fires when the pause-live timer of maxDuration seconds has run out: runs the finish callback.
 */
public final class PltvTimerConsumer implements Consumer<Long> {
    public final long maxDuration;
    public final TstvAvailabilityChecker checker;
    public final Function0<?> onTimerFinished;

    public PltvTimerConsumer(long maxDuration, TstvAvailabilityChecker checker, Function0<?> onTimerFinished) {
        this.maxDuration = maxDuration;
        this.checker = checker;
        this.onTimerFinished = onTimerFinished;
    }

    @Override
    public void accept(Long tick) {
        onTimerFinished.invoke();
    }
}
