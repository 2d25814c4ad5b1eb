package app.regex;

/**
 * String checks and edits used across the app, with Kotlin's meaning (blank = empty or only
 * whitespace) and null-safe: a null string counts as empty and blank. The trailing int of some
 * methods is the default-argument mask of the Kotlin call they came from; the boolean passed next
 * to it is already the default, so the mask is not needed.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || kotlin.text.StringsKt.isBlank(s);
    }

    public static boolean isNullOrBlank(CharSequence s) {
        return isBlank(s);
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    /** True when the string holds a non-whitespace character. */
    public static boolean hasText(CharSequence s) {
        return !isBlank(s);
    }

    /** The string with its first character in title case, e.g. "понедельник" -> "Понедельник". */
    public static String capitalize(String s) {
        if (s == null || s.isEmpty() || !Character.isLowerCase(s.charAt(0))) {
            return s;
        }
        return Character.toTitleCase(s.charAt(0)) + s.substring(1);
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(s, other, ignoreCase);
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase, int defaultsMask) {
        return contains(s, other, ignoreCase);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase, int defaultsMask) {
        return startsWith(s, prefix, ignoreCase);
    }

    public static boolean endsWith(String s, String suffix, boolean ignoreCase) {
        return kotlin.text.StringsKt.endsWith(s, suffix, ignoreCase);
    }

    public static boolean endsWith(String s, String suffix, boolean ignoreCase, int defaultsMask) {
        return endsWith(s, suffix, ignoreCase);
    }

    /** Replaces every occurrence of oldValue with newValue. */
    public static String replace(String s, String oldValue, String newValue, boolean ignoreCase) {
        return kotlin.text.StringsKt.replace(s, oldValue, newValue, ignoreCase);
    }

    public static String replace(String s, String oldValue, String newValue, boolean ignoreCase, int defaultsMask) {
        return replace(s, oldValue, newValue, ignoreCase);
    }

    public static int indexOf(CharSequence s, String string, int startIndex, boolean ignoreCase) {
        return kotlin.text.StringsKt.indexOf(s, string, startIndex, ignoreCase);
    }

    public static int indexOf(CharSequence s, String string, int startIndex, boolean ignoreCase, int defaultsMask) {
        return indexOf(s, string, startIndex, ignoreCase);
    }

    public static int indexOfAny(CharSequence s, char[] chars, int startIndex, boolean ignoreCase) {
        return kotlin.text.StringsKt.indexOfAny(s, chars, startIndex, ignoreCase);
    }

    public static String substring(CharSequence s, kotlin.ranges.IntRange range) {
        return kotlin.text.StringsKt.substring(s, range);
    }

    /** Whether length chars of s from offset equal those of other from otherOffset. */
    public static boolean regionMatchesImpl(CharSequence s, int offset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        return kotlin.text.StringsKt.regionMatchesImpl(s, offset, other, otherOffset, length, ignoreCase);
    }
}
