package tv;

import app.util4.SignatureCheck;

/**
 * Whether this build of the app is intact: its signing certificate matches the configured one,
 * unless the check is switched off or the build is a debug one.
 */
public class AppInfoHelper {

    public final SignatureCheck appSignatureInspector;
    public final boolean isSignatureCheckEnabled;
    public final boolean isDebug;

    public AppInfoHelper(SignatureCheck appSignatureInspector, boolean isSignatureCheckEnabled, boolean isDebug) {
        this.appSignatureInspector = appSignatureInspector;
        this.isSignatureCheckEnabled = isSignatureCheckEnabled;
        this.isDebug = isDebug;
    }

    public boolean isAppIntact() {
        if (!isSignatureCheckEnabled || isDebug) {
            return true;
        }
        return appSignatureInspector.verify();
    }
}
