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

    /**
     * A custom log line that would go with the next crash report; here it goes to the log only.
     */
    public void log(String message) {
        Log.d("FirebaseCrashlytics", message);
    }
}
