// Stand-in for Firebase Remote Config's fetch handler: only the default minimum fetch interval constant.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    /** Default minimum fetch interval: 12 hours, in seconds. */
    public static final long i = 12L * 60 * 60;

    private ConfigFetchHandler() {
    }

    /** The outcome of one fetch: when it was made, its status and the configs fetched (null when none). */
    public static class FetchResponse {
        public static final int STATUS_BACKEND_UPDATES_FETCHED = 0;
        public static final int STATUS_BACKEND_HAS_NO_UPDATES = 1;
        public static final int STATUS_LOCAL_STORAGE_USED = 2;

        private final java.util.Date fetchTime;
        private final int status;
        private final ConfigContainer fetchedConfigs;

        public FetchResponse(java.util.Date fetchTime, int status, ConfigContainer fetchedConfigs) {
            this.fetchTime = fetchTime;
            this.status = status;
            this.fetchedConfigs = fetchedConfigs;
        }

        public java.util.Date getFetchTime() {
            return fetchTime;
        }

        public int getStatus() {
            return status;
        }

        public ConfigContainer getFetchedConfigs() {
            return fetchedConfigs;
        }
    }
}
