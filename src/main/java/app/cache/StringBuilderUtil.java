/*
 * Appends the text and one separator char to the builder, mutating it, and returns its full
 * contents.
 */
package app.cache;

public final class StringBuilderUtil {
    public static String appendWithSeparator(StringBuilder builder, String text, char c) {
        builder.append((Object) text);
        builder.append(c);
        return builder.toString();
    }
}
