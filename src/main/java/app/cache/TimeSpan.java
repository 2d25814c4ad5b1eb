package app.cache;

import java.util.concurrent.TimeUnit;

public class TimeSpan {
    public final long duration;
    public final long delay;
    public final TimeUnit unit;

    // The second argument is accepted but not stored.
    public TimeSpan(long duration, long delay, TimeUnit unit, long p) {
        this.duration = duration;
        this.unit = unit;
        this.delay = p;
    }
}
