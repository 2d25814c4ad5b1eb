// Stand-in for Crashlytics' CrashlyticsNativeComponent: the native crash reporter (none is ever available here).
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
    /** Closes the native side of the session. */
    void finalizeSession(String sessionId);
}
