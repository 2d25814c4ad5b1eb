/*
 * Routes lifecycle events from a LifecycleOwner to MediascopeTracker: only a non-any ON_PAUSE
 * event calls onFragmentPause, which stops tracking with a final ping.
 */
package com.tordaria.zabava.utils.mediascope;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MediascopeTracker_LifecycleAdapter implements GeneratedAdapter {
    public final MediascopeTracker tracker;

    public MediascopeTracker_LifecycleAdapter(MediascopeTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_PAUSE) {
                // When a logger is supplied, the pause handler runs only if the logger approves
                // the call.
                if (!hasLogger || logger.approveCall("onFragmentPause", 1)) {
                    this.tracker.onFragmentPause();
                }
            }
        }
    }
}
