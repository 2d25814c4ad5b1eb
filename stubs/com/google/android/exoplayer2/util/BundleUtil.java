// Stand-in for ExoPlayer's BundleUtil: binder values of a Bundle.
package com.google.android.exoplayer2.util;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleUtil {
    private BundleUtil() {
    }

    public static IBinder getBinder(Bundle bundle, String key) {
        return bundle.getBinder(key);
    }
}
