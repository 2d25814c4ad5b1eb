package dimens;

import android.content.res.Resources;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import tv.ConfigProvider;

/**
 * Pixel sizes from dp (by the system display density) and progress percentages.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** position as a percentage (0..100) of duration; 0 when the duration is unknown. */
    public static int calculateProgress(long duration, long position) {
        if (duration <= 0L || position <= 0L) {
            return 0;
        }
        return (int) Math.min(100L, position * 100L / duration);
    }

    public static int calculateProgress(int duration, int position) {
        return calculateProgress((long) duration, (long) position);
    }

    public static int calculateProgress(int duration, long position) {
        return calculateProgress((long) duration, position);
    }

    public static int calculateProgress(long duration, int position) {
        return calculateProgress(duration, (long) position);
    }

    /**
     * True when no input device offers the channel up/down keys, so that the remote's +/- keys
     * (KEYCODE_EQUALS/KEYCODE_MINUS) switch channels instead.
     */
    public static boolean useAlternativeChannelKeys() {
        return !android.view.KeyCharacterMap.deviceHasKey(android.view.KeyEvent.KEYCODE_CHANNEL_UP);
    }

    /**
     * The HTTP log of a client, written through Timber: whole bodies when logBodies is set (the
     * stored "log_http_request_body" flag), request and response lines in builds that log, nothing
     * otherwise.
     */
    public static Interceptor createInterceptor(boolean logBodies, ConfigProvider configProvider) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> timber.log.Timber.Forest.tag("OkHttp").d(message));
        interceptor.setLevel(logBodies ? HttpLoggingInterceptor.Level.BODY
                : configProvider.isLoggingEnabled() ? HttpLoggingInterceptor.Level.BASIC : HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }
}
