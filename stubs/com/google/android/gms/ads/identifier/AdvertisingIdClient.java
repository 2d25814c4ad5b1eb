// Stand-in for Google Play services' AdvertisingIdClient: there are no Play services here, so the lookup fails with IOException.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Google Play services are not available");
    }

    public static final class Info {
        /** The advertising id. */
        public final String a;
        /** Whether the user limited ad tracking. */
        public final boolean b;

        public Info(String advertisingId, boolean limitAdTrackingEnabled) {
            this.a = advertisingId;
            this.b = limitAdTrackingEnabled;
        }

        public String getId() {
            return a;
        }

        public boolean isLimitAdTrackingEnabled() {
            return b;
        }
    }
}
