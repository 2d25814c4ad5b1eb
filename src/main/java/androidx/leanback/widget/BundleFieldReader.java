/*
 * Reads the int a Bundle holds under the key mapped from a field number and returns it boxed; a
 * missing key gives 0.
 */
package androidx.leanback.widget;

import android.os.Bundle;

import media.BundleKeys;

public final class BundleFieldReader {
    public static Integer a(int field, Bundle bundle) {
        return bundle.getInt(BundleKeys.keyForField(field));
    }
}
