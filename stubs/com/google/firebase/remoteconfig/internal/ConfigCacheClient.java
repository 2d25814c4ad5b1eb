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
}
