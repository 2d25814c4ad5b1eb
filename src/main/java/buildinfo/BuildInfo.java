package buildinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Build facts the code asks about at run time. Debug is the package's debuggable flag, read once
 * by init; before init the build counts as a release build.
 */
public final class BuildInfo {
    private static volatile boolean debug;

    private BuildInfo() {
    }

    public static void init(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        debug = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return debug;
    }
}
