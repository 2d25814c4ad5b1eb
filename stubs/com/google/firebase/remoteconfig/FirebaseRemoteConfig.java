// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: nothing is fetched; values are the (empty) activated and default configs.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

public class FirebaseRemoteConfig {

    /** Reads parameter values: activated first, then defaults. */
    public final ConfigGetParameterHandler h;

    /** Fetch settings (timeout, minimum fetch interval) kept in preferences. */
    public final ConfigMetadataClient i;

    FirebaseRemoteConfig(Context context, String namespace) {
        this.h = new ConfigGetParameterHandler(new ConfigCacheClient(), new ConfigCacheClient());
        this.i = new ConfigMetadataClient(context.getSharedPreferences("frc_" + namespace + "_settings", Context.MODE_PRIVATE));
    }
}
