package com.tordaria.zabava.utils.mediascope;

import com.tordaria.zabava.core.mediascope.IMediascopeTrackerCallback;

import io.reactivex.functions.Consumer;

/**
 * Receives each advertising id that scheduleRequests resolves, once per tick.
 */
public final class SuccessConsumer<T> implements Consumer {
    public final IMediascopeTrackerCallback trackerCallback;
    public final MediascopeTracker tracker;

    public SuccessConsumer(IMediascopeTrackerCallback trackerCallback, MediascopeTracker tracker, boolean periodic) {
        this.tracker = tracker;
        this.trackerCallback = trackerCallback;
    }

    @Override
    public void accept(Object o) {}
}
