// Stand-in for Firebase Performance's DeviceCacheManager: config values cached in shared preferences.
package com.google.firebase.perf.config;

import android.content.SharedPreferences;

public final class DeviceCacheManager {
    /** Null until a context is given; set from the background executor. */
    public volatile SharedPreferences sharedPreferences;

    public String getString(String key, String defaultValue) {
        SharedPreferences preferences = sharedPreferences;
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    public void setValue(String key, String value) {
        SharedPreferences preferences = sharedPreferences;
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }
}
