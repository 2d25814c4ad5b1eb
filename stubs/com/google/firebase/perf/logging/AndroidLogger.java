// Stand-in for the performance monitor's AndroidLogger: debug logging through android.util.Log.
package com.google.firebase.perf.logging;

public final class AndroidLogger {
    private static final AndroidLogger INSTANCE = new AndroidLogger();

    public static AndroidLogger getInstance() {
        return INSTANCE;
    }

    public void debug(String message) {
        android.util.Log.d("FirebasePerformance", message);
    }
}
