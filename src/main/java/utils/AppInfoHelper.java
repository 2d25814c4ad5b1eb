package utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the device offers the purchase flow: store billing is usable only where the store app that
 * serves it is installed.
 */
public class AppInfoHelper {
    /** The package of the store app that serves in-app billing. */
    public static final String STORE_PACKAGE = "com.android.vending";

    public final Context context;

    public AppInfoHelper(Context context) {
        this.context = context;
    }

    public boolean isBillingSupported() {
        try {
            context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
