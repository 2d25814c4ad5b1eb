// Stand-in for Firebase Remote Config's ConfigGetParameterHandler: reads a key from the activated (c) and default (d) caches.
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import java.util.regex.Pattern;

public class ConfigGetParameterHandler {

    /** Strings read as true. */
    public static final Pattern e = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    /** Strings read as false. */
    public static final Pattern f = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    /** Activated values. */
    public final ConfigCacheClient c;
    /** Default values. */
    public final ConfigCacheClient d;

    public ConfigGetParameterHandler(ConfigCacheClient activated, ConfigCacheClient defaults) {
        this.c = activated;
        this.d = defaults;
    }

    /** The cache's value for key, or null. */
    public static String d(ConfigCacheClient cache, String key) {
        ConfigContainer container = cache.get();
        return container == null ? null : container.getConfigs().get(key);
    }

    /** The cache's current container, or null. */
    public static ConfigContainer b(ConfigCacheClient cache) {
        return cache.get();
    }

    /** Called when an activated value of key is read; the stand-in has no listeners to tell. */
    public void a(String key, ConfigContainer container) {
    }

    /** Logs that no value of this type exists for key. */
    public static void e(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
