/*
 * Session that startTracking hands to trackers; ChannelListTracker passes it to its tick consumer.
 */
package app.tracking;

public interface TrackingSession {
    long getElapsed();

    boolean isActive();
}
