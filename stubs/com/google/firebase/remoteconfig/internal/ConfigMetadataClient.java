// Stand-in for Firebase Remote Config's ConfigMetadataClient: fetch settings in SharedPreferences (a) guarded by lock b.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class ConfigMetadataClient {

    public final SharedPreferences a;
    public final Object b = new Object();

    public ConfigMetadataClient(SharedPreferences preferences) {
        this.a = preferences;
    }

    /** Keeps the fetch timeout and minimum fetch interval. */
    public void setConfigSettings(com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings settings) {
        synchronized (b) {
            a.edit()
                    .putLong("fetch_timeout_in_seconds", settings.getFetchTimeoutInSeconds())
                    .putLong("minimum_fetch_interval_in_seconds", settings.getMinimumFetchIntervalInSeconds())
                    .commit();
        }
    }
}
