package com.tordaria.zabava.core.mediascope;

/**
 * What the tracker asks the player about the content being watched.
 */
public interface IMediascopeTrackerCallback {

    /** Whether the live broadcast is played (not a recording or timeshift). */
    boolean isLive();

    /** Start of the played content, in milliseconds since the epoch. */
    long getStartTimeMillis();
}
