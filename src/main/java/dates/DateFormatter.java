package dates;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date and time as the payment services exchange them: "2026-12-16T10:09:40". */
public final class DateFormatter {
    public static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    private DateFormatter() {
    }

    public static String format(Date date) {
        // SimpleDateFormat is not thread-safe: one per call.
        return new SimpleDateFormat(PATTERN, Locale.US).format(date);
    }
}
