package app.regex;

import java.util.List;

/**
 * Kotlin's string functions as the decompiled Java calls them: the trailing int of some methods is
 * the default-argument mask of the Kotlin call, and the arguments before it already hold the
 * defaults, so each goes straight to kotlin.text.
 */
public final class StringsKt {

    private StringsKt() {
    }

    public static boolean isBlank(CharSequence s) {
        return kotlin.text.StringsKt.isBlank(s);
    }

    public static CharSequence trim(CharSequence s) {
        return kotlin.text.StringsKt.trim(s);
    }

    public static String removePrefix(String s, CharSequence prefix) {
        return kotlin.text.StringsKt.removePrefix(s, prefix);
    }

    public static Integer toIntOrNull(String s) {
        return kotlin.text.StringsKt.toIntOrNull(s);
    }

    public static int getLastIndex(CharSequence s) {
        return kotlin.text.StringsKt.getLastIndex(s);
    }

    public static int lastIndexOf(CharSequence s, String string, int startIndex, boolean ignoreCase) {
        return kotlin.text.StringsKt.lastIndexOf(s, string, startIndex, ignoreCase);
    }

    /** lastIndexOf with the default start index (the last index) when bit 2 of the mask is set. */
    public static int lastIndexOf(CharSequence s, String string, int startIndex, boolean ignoreCase, int defaultsMask) {
        return lastIndexOf(s, string, (defaultsMask & 2) != 0 ? getLastIndex(s) : startIndex, ignoreCase);
    }

    public static List<String> split(CharSequence s, String[] delimiters, boolean ignoreCase, int limit) {
        return kotlin.text.StringsKt.split(s, delimiters, ignoreCase, limit);
    }

    public static List<String> split(CharSequence s, String[] delimiters, boolean ignoreCase, int limit, int defaultsMask) {
        return split(s, delimiters, ignoreCase, limit);
    }

    /** The last n characters of the string (all of it when shorter): Kotlin's takeLast. */
    public static String s0(String s, int n) {
        return kotlin.text.StringsKt.takeLast(s, n);
    }
}
