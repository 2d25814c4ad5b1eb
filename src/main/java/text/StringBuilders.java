package text;

/**
 * Helpers of the generated toString methods ("Name(a=" + a + ", b=" + b + ")"): start a builder with
 * the head, then append the last value and the closing text and build the string. The decompiled
 * callers name the closing step variously (appendAndClose, appendAndBuild, finish, ...); all do the
 * same.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    /** A builder starting with the given text. */
    public static StringBuilder create(String head) {
        return new StringBuilder(head);
    }

    /** The two parts joined, e.g. ("Missing required properties:", " frames"). */
    public static String concat(String head, Object tail) {
        return head + tail;
    }

    /** Appends the value and the closing character and returns the built string. */
    public static String appendAndClose(StringBuilder sb, Object value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    /** Appends the value and the closing text and returns the built string. */
    public static String appendAndClose(StringBuilder sb, Object value, String close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, char close) {
        return appendAndClose(sb, value, close);
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String close) {
        return appendAndClose(sb, value, close);
    }

    public static String appendAndFinish(StringBuilder sb, Object value, char close) {
        return appendAndClose(sb, value, close);
    }

    public static String appendAndGet(StringBuilder sb, Object value, char close) {
        return appendAndClose(sb, value, close);
    }

    public static String appendValue(StringBuilder sb, Object value, char close) {
        return appendAndClose(sb, value, close);
    }

    public static String appendWithSeparator(StringBuilder sb, Object value, char close) {
        return appendAndClose(sb, value, close);
    }

    public static String finish(StringBuilder sb, Object value, char close) {
        return appendAndClose(sb, value, close);
    }
}
