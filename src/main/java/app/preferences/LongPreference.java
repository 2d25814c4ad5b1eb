/*
 * Holds a SharedPreferences instance, a key and a long default. No method here reads or writes the
 * stored value.
 */
package app.preferences;

import android.content.SharedPreferences;

public final class LongPreference {
    public final SharedPreferences preferences;
    public final String key;
    public final long defaultValue;

    public LongPreference(SharedPreferences sharedPreferences, String str, long defaultValue) {
        this.preferences = sharedPreferences;
        this.key = str;
        this.defaultValue = defaultValue;
        // The result of this check is not used.
        sharedPreferences.contains(str);
    }
}
