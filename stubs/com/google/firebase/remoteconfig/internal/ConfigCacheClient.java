// Stand-in for Firebase Remote Config's ConfigCacheClient: holds the current ConfigContainer (none until one is put).
package com.google.firebase.remoteconfig.internal;

public class ConfigCacheClient {

    private volatile ConfigContainer container;

    public ConfigCacheClient() {
    }

    /** The stored container, or null when nothing is stored. */
    ConfigContainer get() {
        return container;
    }

    /** Stores the container as the current one; the task completes with it. */
    public com.google.android.gms.tasks.Task<ConfigContainer> put(ConfigContainer configContainer) {
        container = configContainer;
        return com.google.android.gms.tasks.Tasks.forResult(configContainer);
    }
}
