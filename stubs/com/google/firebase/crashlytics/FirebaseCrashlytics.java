// Stand-in for Firebase Crashlytics: recorded exceptions go to the log only, nothing is sent.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.d("FirebaseCrashlytics", "recordException (stand-in, not sent)", throwable);
    }

    public void setCustomKey(String key, String value) {
        // Only the key is logged and its value dropped; the real call attaches the pair to later
        // reports.
        Log.d("FirebaseCrashlytics", "custom key " + key + " (stand-in, not sent)");
    }

    public void setUserId(String identifier) {
        Log.d("FirebaseCrashlytics", "user id set (stand-in, not sent)");
    }

    public void log(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.d("FirebaseCrashlytics", "collection enabled: " + enabled + " (stand-in)");
    }
}
