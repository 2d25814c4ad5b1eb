/*
 * Start and stop contract that BaseTracker implements for per-channel tracking.
 */
package app.tracking;

public interface TrackingController {
    void startTracking(Integer channelId, TrackingSession trackingSession);

    void stopTracking(boolean sendRequest);
}
