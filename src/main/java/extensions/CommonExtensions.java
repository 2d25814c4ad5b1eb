package extensions;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Small helpers over nullable values and ad-break times.
 */
public final class CommonExtensions {
    private CommonExtensions() {
    }

    /** A null Boolean counts as false. */
    public static boolean orFalse(Boolean value) {
        return value != null && value;
    }

    /**
     * An offset in milliseconds written as an ad-break time offset, "HH:MM:SS.mmm" (for example
     * 5400500 gives "01:30:00.500").
     */
    public static String formatTimeOffset(long offsetMillis) {
        long hours = TimeUnit.MILLISECONDS.toHours(offsetMillis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(offsetMillis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(offsetMillis) % 60;
        long millis = offsetMillis % 1000;
        return String.format(Locale.US, "%02d:%02d:%02d.%03d", hours, minutes, seconds, millis);
    }
}
