package tv;

/**
 * The app's build and run configuration: version, package, signature and the build flags. The
 * flags that only some callers read are derived here from the build kind, so an implementation
 * answers the build facts alone.
 */
public interface ConfigProvider {
    String getUserAgent();

    boolean isTestBuild();

    boolean isStaging();

    String getVersionName();

    boolean isTelevisionDevice();

    String getPackageName();

    boolean isEmulator();

    String getBuildTime();

    int getBuildNumber();

    String getCommitHash();

    String getSignature();

    boolean isDebugBuild();

    boolean isReleaseChannel();

    String getAppName();

    boolean isPushEnabledByConfig();

    boolean isChannelSearchEnabled();

    default boolean isPushAllowedByConfig() {
        return isPushEnabledByConfig();
    }

    default String getAppVersion() {
        return getVersionName();
    }

    default String getGitSha() {
        return getCommitHash();
    }

    default boolean isDebug() {
        return isDebugBuild();
    }

    default boolean isDebugMode() {
        return isDebugBuild();
    }

    /** Logging and the API log run in debug and test builds only. */
    default boolean isLoggingEnabled() {
        return isDebugBuild() || isTestBuild();
    }

    default boolean isDebugLoggingEnabled() {
        return isLoggingEnabled();
    }

    default boolean isApiLoggingEnabled() {
        return isLoggingEnabled();
    }

    /** The spy (QA event log) is for builds outside the release channel. */
    default boolean isSpyEnabled() {
        return !isReleaseChannel();
    }

    default String getApplicationId() {
        return getPackageName();
    }

    /** The signing certificate is checked in release-channel builds. */
    default boolean isSignatureCheckEnabled() {
        return isReleaseChannel();
    }

    /** The authority of the app's search suggestion provider. */
    default String getSearchAuthority() {
        return getApplicationId() + ".search";
    }

    /** The expected SHA-1 of the signing certificate, as "AB:CD:..." */
    default String getSignatureHash() {
        return getSignature();
    }

    /**
     * The profile id the channel list is filtered by; null (the default) leaves it to the server,
     * which answers for the profile of the session.
     */
    default Integer getChannelsFilter() {
        return null;
    }

    /** The profile id requests are filtered by; the same as getChannelsFilter. */
    default Integer getRequestFilter() {
        return getChannelsFilter();
    }

    /**
     * The device id the startup request names. The build's configuration holds none (the session
     * keeps the id the server gives), so it is empty here, as an unset stored id reads.
     */
    default String getDeviceId() {
        return "";
    }
}
