/*
 * Sums the time elapsed between successive accumulate() calls into total, with ServerTimeState as
 * the clock.
 */
package app.util4;

import time.ServerTimeState;

public final class TimeAccumulator {

    public long last;
    public long total;

    public final void accumulate() {
        long currentTime = ServerTimeState.currentTime();
        // With last at 1000 and now at 1500, total grows by 500; on the first call last is 0, so
        // the whole current reading is added.
        this.total = (this.total + currentTime) - this.last;
        this.last = currentTime;
    }
}
