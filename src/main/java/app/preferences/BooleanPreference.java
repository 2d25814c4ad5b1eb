/*
 * Wraps one boolean entry of SharedPreferences under a fixed key. When the key is absent, reads
 * return a default, which is false unless the three-argument constructor supplies another.
 */
package app.preferences;

import android.content.SharedPreferences;

public class BooleanPreference implements Preference {
    public final SharedPreferences preferences;
    public final String key;
    public final boolean defaultValue;

    public BooleanPreference(SharedPreferences sharedPreferences, String str) {
        this.preferences = sharedPreferences;
        this.key = str;
        this.defaultValue = false;
    }

    @Override
    public void clear() {
        // commit writes synchronously before returning, while setValue uses apply, which returns
        // at once and writes in the background.
        this.preferences.edit().remove(this.key).commit();
    }

    public boolean getValue() {
        return this.preferences.getBoolean(this.key, this.defaultValue);
    }

    public void setValue(boolean z) {
        this.preferences.edit().putBoolean(this.key, z).apply();
    }

    public BooleanPreference(SharedPreferences sharedPreferences, String str, boolean z) {
        this.preferences = sharedPreferences;
        this.key = str;
        this.defaultValue = z;
    }
}
