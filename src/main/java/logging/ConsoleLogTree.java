/*
 * Timber tree that writes log lines to the Firebase Crashlytics log instead of printing them, and
 * skips priority 2. Every other line is rendered by formatLine as level/tag: message. When a
 * throwable is given, its message is appended to the line. A Retrofit HttpException also adds url,
 * code and message lines taken from its HTTP response. The throwable is then recorded as a
 * non-fatal exception.
 */
package logging;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;

import retrofit2.HttpException;
import retrofit2.Response;

public final class ConsoleLogTree extends timber.log.Timber.Tree {

    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Priority 2 is Android's verbose level, so verbose output never reaches Crashlytics.
        if (priority == 2) {
            return;
        }
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        if (throwable != null) {
            // Joins the two texts with one space, so "load failed" and "timeout" give "load failed
            // timeout"; a null throwable message prints as "null".
            String format = String.format("%s %s", Arrays.copyOf(new Object[]{message, throwable.getMessage()}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            instance.log(formatLine(priority, tag, format));
            // HttpException throwables add url, then code and message lines from their response, before the
            // throwable itself is passed on.
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                Response httpResponse = httpException.response();
                Intrinsics.checkNotNull(httpResponse);
                instance.log(Intrinsics.stringPlus("url: ", httpResponse.raw().request().url()));
                Response codeResponse = httpException.response();
                if (codeResponse != null) {
                    Intrinsics.checkNotNull(codeResponse);
                    instance.log(Intrinsics.stringPlus("code: ", codeResponse.raw().code()));
                    Response messageResponse = httpException.response();
                    Intrinsics.checkNotNull(messageResponse);
                    instance.log(Intrinsics.stringPlus("message: ", messageResponse.raw().message()));
                }
            }
            // Recorded after the lines above, so they are already in the log that goes with the
            // exception.
            instance.recordException(throwable);
            return;
        }
        // Without a throwable only the formatted line is logged, and nothing is recorded as an
        // exception.
        instance.log(formatLine(priority, tag, message));
    }

    /**
     * Never returns null: a null tag becomes "???" and any priority outside 2 to 7 maps to "?", so
     * formatLine(6, null, "boom") gives "E/???: boom".
     */
    public final String formatLine(int priority, String tag, String message) {
        String level;
        if (tag == null) {
            tag = "???";
        }
        switch (priority) {
            case 2:
                level = "V";
                break;
            case 3:
                level = "D";
                break;
            case 4:
                level = "I";
                break;
            case 5:
                level = "W";
                break;
            case 6:
                level = "E";
                break;
            case 7:
                level = "A";
                break;
            default:
                level = "?";
                break;
        }
        return level + '/' + tag + ": " + message;
    }
}
