/*
 * Dispatches lifecycle events to AppLifecycleObserver: ON_PAUSE calls onAppPaused and ON_RESUME
 * calls onAppResumed; other events do nothing.
 */
package ru.rt.video.app.analytic;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    public final AppLifecycleObserver observer;

    public AppLifecycleObserver_LifecycleAdapter(AppLifecycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The observer has no ON_ANY handlers, so the catch-all pass returns at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            // When a logger is present, approveCall lets each method run only once per event
            // dispatch; without one, the call goes straight through.
            if (!hasLogger || logger.approveCall("onAppPaused", 1)) {
                observer.onAppPaused();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onAppResumed", 1)) {
                observer.onAppResumed();
            }
        }
    }
}
