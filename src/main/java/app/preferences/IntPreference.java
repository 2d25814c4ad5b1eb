/*
 * Wraps one int setting stored under a fixed key in a SharedPreferences file; reads, writes and
 * removal go straight to that file.
 */
package app.preferences;

import android.content.SharedPreferences;

/**
 * Reads return defaultValue while the key is absent. get/set and getValue/setValue are the same
 * operations under the two names callers use.
 */
public class IntPreference implements Preference {
    public final SharedPreferences preferences;
    public final String key;
    public final int defaultValue;

    public IntPreference(SharedPreferences sharedPreferences, String str, int defaultValue) {
        this.preferences = sharedPreferences;
        this.key = str;
        this.defaultValue = defaultValue;
    }

    @Override
    public void clear() {
        // commit() writes before it returns, unlike setValue's apply(), which updates memory at
        // once and writes to disk in the background.
        this.preferences.edit().remove(this.key).commit();
    }

    public int getValue() {
        return this.preferences.getInt(this.key, this.defaultValue);
    }

    public void setValue(int value) {
        this.preferences.edit().putInt(this.key, value).apply();
    }

    public int get() {
        return getValue();
    }

    public void set(int value) {
        setValue(value);
    }

    @Override
    public String toString() {
        // Reads the stored value on each call, so it shows the default while the key is absent.
        return "IntPreference{key='" + this.key + "', value='" + getValue() + "'}";
    }
}
