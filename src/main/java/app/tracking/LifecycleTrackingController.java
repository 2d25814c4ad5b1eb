/*
 * Same start and stop contract as TrackingController, and it can also be registered as an androidx
 * lifecycle observer.
 */
package app.tracking;

import androidx.lifecycle.LifecycleObserver;

public interface LifecycleTrackingController extends LifecycleObserver {
    void startTracking(Integer channelId, TrackingSession trackingSession);

    void stopTracking(boolean sendRequest);
}
