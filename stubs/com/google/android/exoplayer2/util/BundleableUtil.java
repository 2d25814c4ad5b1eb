// Stand-in for ExoPlayer's BundleableUtil: rebuilds lists of bundleable objects.
package com.google.android.exoplayer2.util;

import android.os.Bundle;
import com.google.android.exoplayer2.Bundleable;
import java.util.ArrayList;
import java.util.List;

public final class BundleableUtil {
    private BundleableUtil() {
    }

    /** The object rebuilt with the creator, or null for a null bundle. */
    public static <T extends Bundleable> T fromNullableBundle(Bundleable.Creator<T> creator, Bundle bundle) {
        return bundle == null ? null : creator.fromBundle(bundle);
    }

    /** The list rebuilt with the creator, or the default list when the bundle list is null. */
    public static <T extends Bundleable> List<T> fromBundleNullableList(Bundleable.Creator<T> creator, List<Bundle> bundleList, List<T> defaultValue) {
        if (bundleList == null) {
            return defaultValue;
        }
        List<T> result = new ArrayList<>(bundleList.size());
        for (Bundle bundle : bundleList) {
            result.add(creator.fromBundle(bundle));
        }
        return result;
    }
}
