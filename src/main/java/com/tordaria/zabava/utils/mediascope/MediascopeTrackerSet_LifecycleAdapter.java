/*
 * Routes lifecycle events to MediascopeTrackerSet: only ON_PAUSE is acted on, by calling
 * onFragmentPause. Every other event is ignored.
 */
package com.tordaria.zabava.utils.mediascope;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MediascopeTrackerSet_LifecycleAdapter implements GeneratedAdapter {
    public final MediascopeTrackerSet tracker;

    public MediascopeTrackerSet_LifecycleAdapter(MediascopeTrackerSet mediascopeTrackerSet) {
        this.tracker = mediascopeTrackerSet;
    }

    @Override
    public void callMethods(LifecycleOwner eventSource, Lifecycle.Event event, boolean wasInState, MethodCallsLogger callLogger) {
        boolean hasLogger = callLogger != null;
        // Calls made for a state the owner was already in are skipped, so only event calls run.
        if (wasInState) {
            return;
        }
        // With a MethodCallsLogger present, approveCall must accept "onFragmentPause" with type 1
        // before the call goes through. Without a logger, the call always happens.
        if (event == Lifecycle.Event.ON_PAUSE && (!hasLogger || callLogger.approveCall("onFragmentPause", 1))) {
            this.tracker.onFragmentPause();
        }
    }
}
