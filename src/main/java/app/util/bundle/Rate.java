package app.util.bundle;

import java.util.concurrent.TimeUnit;

/**
 * The number of times the same event occurs, in a set period of time.
 */
public class Rate {
    public long count;
    public long period;
    public TimeUnit unit;

    /**
     * @param count - number of times an event occurs
     * @param period - Duration of conting
     * @param unit - Units of time
     */
    public Rate(long count, long period, TimeUnit unit) {
        this.count = count;
        this.period = period;
        this.unit = unit;
    }

    /**
     * @return this rate in count-per-second as double
     */
    public double perSecond() {
        // Sub-second units scale the count up to one second. For example, 5 events in 250 ms gives
        // 5 / 250 * 1000 = 20.
        switch (unit) {
            case NANOSECONDS:
                return ((double) count / period) * TimeUnit.SECONDS.toNanos(1);
            case MICROSECONDS:
                return ((double) count / period) * TimeUnit.SECONDS.toMicros(1);
            case MILLISECONDS:
                return ((double) count / period) * TimeUnit.SECONDS.toMillis(1);
            default:
                // Larger units convert the period to whole seconds first. A zero result gives
                // infinity or NaN.
                return (double) count / unit.toSeconds(period);
        }
    }
}
