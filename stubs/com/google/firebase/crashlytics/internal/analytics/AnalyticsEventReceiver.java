// Stand-in for the crash reporter's analytics event receiver.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    /** Told of one analytics event: its name and params. */
    void onEvent(String name, Bundle params);
}
