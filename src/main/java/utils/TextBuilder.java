/*
 * Appends a value and then a suffix character to the caller's builder and returns its whole
 * contents, which also stay in the builder; "a=" plus 5 and ')' yields "a=5)".
 */
package utils;

public final class TextBuilder {

    public static String appendAndGet(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendAndGet(StringBuilder builder, String value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
