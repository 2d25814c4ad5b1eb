/*
 * Passes tracking calls on to a set of TrackingController instances. startTracking and
 * stopTracking hand the same arguments to each member in the set's iteration order.
 */
package com.tordaria.zabava.utils.mediascope;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.tracking.LifecycleTrackingController;
import app.tracking.TrackingController;
import app.tracking.TrackingSession;

import java.util.Set;

public final class MediascopeTrackerSet implements LifecycleTrackingController {
    public final Set<TrackingController> trackers;

    public MediascopeTrackerSet(Set<? extends TrackingController> trackers) {
        this.trackers = (Set<TrackingController>) trackers;
    }

    @Override
    public void startTracking(Integer id, TrackingSession session) {
        for (TrackingController trackingController : this.trackers) {
            trackingController.startTracking(id, session);
        }
    }

    /**
     * Runs on the observed owner's ON_PAUSE and stops every tracker with particularContent false.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onFragmentPause() {
        stopTracking(false);
    }

    @Override
    public void stopTracking(boolean particularContent) {
        for (TrackingController trackingController : this.trackers) {
            trackingController.stopTracking(particularContent);
        }
    }
}
