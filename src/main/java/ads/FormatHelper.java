/*
 * Formats with the first arraySize entries of args, padding with nulls when arraySize exceeds the
 * array's length.
 */
package ads;

import java.util.Arrays;

public final class FormatHelper {
    public static String format(Object[] args, int arraySize, String format, String message) {
        String formatted = String.format(format, Arrays.copyOf(args, arraySize));
        return formatted;
    }
}
