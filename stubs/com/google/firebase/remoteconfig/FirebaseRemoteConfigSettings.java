// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings: fetch timeout and minimum fetch interval.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private final long fetchTimeoutInSeconds;
    private final long minimumFetchIntervalInSeconds;

    /** Built from a Builder; the second argument is unused. */
    public FirebaseRemoteConfigSettings(Builder builder, Object unused) {
        this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public long getFetchTimeoutInSeconds() {
        return fetchTimeoutInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        long fetchTimeoutInSeconds = 60;
        long minimumFetchIntervalInSeconds = com.google.firebase.remoteconfig.internal.ConfigFetchHandler.i;

        public Builder() {
        }

        /** Sets the minimum fetch interval in seconds. */
        public Builder a(long minimumFetchIntervalInSeconds) {
            if (minimumFetchIntervalInSeconds < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + minimumFetchIntervalInSeconds + " is an invalid argument");
            }
            this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
            return this;
        }
    }
}
