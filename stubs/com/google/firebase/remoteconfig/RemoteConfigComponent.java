// Stand-in for Firebase Remote Config's RemoteConfigComponent: one FirebaseRemoteConfig per namespace.
package com.google.firebase.remoteconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigComponent {

    private final Context context;
    private final Map<String, FirebaseRemoteConfig> byNamespace = new HashMap<>();

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    /** The remote config of this namespace (get). */
    public synchronized FirebaseRemoteConfig a(String namespace) {
        FirebaseRemoteConfig config = byNamespace.get(namespace);
        if (config == null) {
            config = new FirebaseRemoteConfig(context, namespace);
            byNamespace.put(namespace, config);
        }
        return config;
    }
}
