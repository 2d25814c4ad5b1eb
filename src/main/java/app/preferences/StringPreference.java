/*
 * Wraps one string entry of SharedPreferences under a fixed key. getValue returns the stored
 * string, or the default when the key is absent; the default is null unless the three-argument
 * constructor supplies one.
 */
package app.preferences;

import android.content.SharedPreferences;



public class StringPreference implements Preference {
    public final SharedPreferences preferences;
    public final String key;
    public final String defaultValue;

    public StringPreference(SharedPreferences sharedPreferences, String str) {
        this.preferences = sharedPreferences;
        this.key = str;
        this.defaultValue = null;
    }

    @Override
    public void clear() {
        // Removal uses commit and runs synchronously, while setValue uses apply and writes
        // asynchronously.
        this.preferences.edit().remove(this.key).commit();
    }

    public String getValue() {
        return this.preferences.getString(this.key, this.defaultValue);
    }

    public void setValue(String str) {
        this.preferences.edit().putString(this.key, str).apply();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("StringPreference{key='");
        sb.append(this.key).append('\'').append("value='");
        // Checking contains first makes an absent key print as "null" rather than as the default.
        // For example, with default "x" and no entry, the output shows value='null'.
        sb.append(this.preferences.contains(this.key) ? getValue() : "null");
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    public StringPreference(SharedPreferences sharedPreferences, String str, String str2) {
        this.preferences = sharedPreferences;
        this.key = str;
        this.defaultValue = str2;
    }
}
