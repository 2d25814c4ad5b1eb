package common;

import java.util.concurrent.TimeUnit;

/**
 * Defaults of the parsed-value caches.
 */
public final class Preconditions {
    private static final long DEFAULT_DURATION_SECONDS = TimeUnit.HOURS.toSeconds(24);

    private Preconditions() {
    }

    /**
     * How long a cached value lives when no time span is given, in seconds: one day.
     */
    public static long defaultDuration() {
        return DEFAULT_DURATION_SECONDS;
    }
}
