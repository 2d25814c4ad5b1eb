// Stand-in for ExoPlayer's Util: the helpers this app calls (time strings, looper, constrain, language, data uri).
package com.google.android.exoplayer2.util;

import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import com.google.android.exoplayer2.C;
import java.util.Formatter;
import java.util.Locale;

public final class Util {
    /** The device's API level. */
    public static final int SDK_INT = android.os.Build.VERSION.SDK_INT;
    private Util() {}

    public static long usToMs(long timeUs) { return C.usToMs(timeUs); }

    public static long msToUs(long timeMs) { return C.msToUs(timeMs); }

    public static Looper getCurrentOrMainLooper() {
        Looper myLooper = Looper.myLooper();
        return myLooper != null ? myLooper : Looper.getMainLooper();
    }

    /** "h:mm:ss" from one hour on, "mm:ss" below it; "-" for a negative time and "00:00" for TIME_UNSET. */
    public static String getStringForTime(StringBuilder builder, Formatter formatter, long timeMs) {
        if (timeMs == C.TIME_UNSET) timeMs = 0;
        String prefix = timeMs < 0 ? "-" : "";
        timeMs = Math.abs(timeMs);
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        builder.setLength(0);
        return hours > 0
                ? formatter.format("%s%d:%02d:%02d", prefix, hours, minutes, seconds).toString()
                : formatter.format("%s%02d:%02d", prefix, minutes, seconds).toString();
    }

    public static int constrainValue(int value, int min, int max) { return Math.max(min, Math.min(value, max)); }

    public static long constrainValue(long value, long min, long max) { return Math.max(min, Math.min(value, max)); }

    public static float constrainValue(float value, float min, float max) { return Math.max(min, Math.min(value, max)); }

    /** Lower-case language tag with '_' replaced by '-'; null stays null. */
    public static String normalizeLanguageCode(String language) {
        return language == null ? null : language.replace('_', '-').toLowerCase(Locale.US);
    }

    public static Uri getDataUriFromString(String mimeType, String data) {
        return Uri.parse("data:" + mimeType + ";base64," + Base64.encodeToString(data.getBytes(java.nio.charset.StandardCharsets.UTF_8), Base64.NO_WRAP));
    }
}
