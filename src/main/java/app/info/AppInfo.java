/*
 * Supplies fixed build and device facts for a TV release build. Every flag and string is a
 * constant except three values: the user agent, which adds the device's Android release; the app
 * name, cut from that user agent; and the channel-search flag, which follows the television flag.
 */
package app.info;

import android.os.Build;

import tv.ConfigProvider;

public final class AppInfo implements ConfigProvider {
    @Override
    public String getUserAgent() {
        // Builds "<prefix>/<version name> (AndroidTV/<release>)". For example, release "11" makes
        // it end with "(AndroidTV/11)". getAppName() relies on the first '/' coming right after
        // the prefix.
        StringBuilder sb = new StringBuilder();
        sb.append("WINK/");
        sb.append(getVersionName());

        sb.append(" (AndroidTV/");
        sb.append(Build.VERSION.RELEASE);

        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean isTestBuild() {
        return false;
    }

    @Override
    public boolean isStaging() {
        return false;
    }

    @Override
    public String getVersionName() {
        return "1.48.1";
    }

    @Override
    public boolean isTelevisionDevice() {
        return true;
    }

    @Override
    public String getPackageName() {
        return "ru.rt.video.app.tw";
    }

    @Override
    public boolean isEmulator() {
        return false;
    }

    @Override
    public String getBuildTime() {
        return "2022-04-01 14:59:22 +0300";
    }

    @Override
    public int getBuildNumber() {
        return 148100;
    }

    @Override
    public String getCommitHash() {
        return "788a784f5d";
    }

    @Override
    public String getSignature() {
        return "05:1E:1F:1F:4E:1D:13:61:44:BC:E3:51:09:96:72:4C:68:6A:5E:1C";
    }

    @Override
    public boolean isDebugBuild() {
        return false;
    }

    @Override
    public boolean isReleaseChannel() {
        return true;
    }

    @Override
    public String getAppName() {
        // The name the user agent starts with.
        String userAgent = getUserAgent();
        // The four-letter prefix puts the first '/' at index 4, so substring(0, 4) returns exactly
        // that prefix.
        return userAgent.substring(0, userAgent.indexOf('/'));
    }

    @Override
    public boolean isPushEnabledByConfig() {
        return true;
    }

    @Override
    public boolean isChannelSearchEnabled() {
        // Tied to isTelevisionDevice(), which is fixed to true here.
        return isTelevisionDevice();
    }
}
