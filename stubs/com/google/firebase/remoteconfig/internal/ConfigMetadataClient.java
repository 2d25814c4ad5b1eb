// Stand-in for Firebase Remote Config's ConfigMetadataClient: fetch settings in SharedPreferences (a) guarded by lock b.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class ConfigMetadataClient {

    public final SharedPreferences a;
    public final Object b = new Object();

    public ConfigMetadataClient(SharedPreferences preferences) {
        this.a = preferences;
    }
}
