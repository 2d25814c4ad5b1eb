// Stand-in for Firebase Remote Config's fetch handler: only the default minimum fetch interval constant.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    /** Default minimum fetch interval: 12 hours, in seconds. */
    public static final long i = 12L * 60 * 60;

    private ConfigFetchHandler() {
    }
}
