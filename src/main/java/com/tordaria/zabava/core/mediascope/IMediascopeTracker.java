package com.tordaria.zabava.core.mediascope;

/**
 * Audience measurement of watched channels: tracking runs from start until stop.
 */
public interface IMediascopeTracker {

    /** Starts tracking the channel (only channels the tracker measures); the callback tells what is played. */
    void start(Integer channelId, IMediascopeTrackerCallback trackerCallback);

    /** Ends tracking; with sendRequest a last measurement is sent first. */
    void stop(boolean sendRequest);
}
