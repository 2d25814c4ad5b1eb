package formatting;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * String formatting with a vararg array, as Kotlin's String.format(vararg) extension compiles.
 */
public final class FormatUtils {
    private FormatUtils() {
    }

    /**
     * Formats the first count entries of args with format; message names the call in the null
     * check of the result.
     */
    public static String formatArgs(Object[] args, int count, String format, String message) {
        String result = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, message);
        return result;
    }
}
