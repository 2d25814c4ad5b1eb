package app.contenttype;

/**
 * Two public static, non-final strings; both stay null until some code assigns them.
 * {@link #init} sets them once the app knows its version, device type and platform:
 * primaryKey is the device type and secondaryKey the platform.
 */
public final class StringConstants {
    public static String primaryKey;
    public static String secondaryKey;
    public static String version;
    public static String deviceType;
    public static String platform;

    /** Called by the application on start, before any request reads these values. */
    public static void init(String version, String deviceType, String platform) {
        StringConstants.version = version;
        StringConstants.deviceType = deviceType;
        StringConstants.platform = platform;
        primaryKey = deviceType;
        secondaryKey = platform;
    }
}
