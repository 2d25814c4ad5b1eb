package app.contenttype;

/**
 * Two public static, non-final strings; both stay null until some code assigns them.
 */
public final class StringConstants {
    public static String primaryKey;
    public static String secondaryKey;
}
