// Stand-in for Firebase Remote Config's ConfigContainer: one set of parameter values.
package com.google.firebase.remoteconfig.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ConfigContainer {

    private final Map<String, String> configs;

    public ConfigContainer(Map<String, String> configs) {
        this.configs = Collections.unmodifiableMap(new HashMap<>(configs));
    }

    /** The fetch time given to in-app defaults. */
    public static final java.util.Date DEFAULTS_FETCH_TIME = new java.util.Date(0L);

    /** Configs from their JSON form; fetch time, experiments and personalization data are not kept. */
    public ConfigContainer(org.json.JSONObject configsJson, java.util.Date fetchTime, org.json.JSONArray abtExperiments,
            org.json.JSONObject personalizationMetadata) throws org.json.JSONException {
        this(toMap(configsJson));
    }

    private static Map<String, String> toMap(org.json.JSONObject json) throws org.json.JSONException {
        HashMap<String, String> map = new HashMap<>();
        java.util.Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.getString(key));
        }
        return map;
    }

    public Map<String, String> getConfigs() {
        return configs;
    }
}
