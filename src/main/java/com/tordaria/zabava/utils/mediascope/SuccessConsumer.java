/*
 * Turns each advertising id emitted by MediascopeTracker's stream into one tracking request, using
 * the callback captured when the stream was scheduled.
 */
package com.tordaria.zabava.utils.mediascope;

import com.tordaria.zabava.core.mediascope.IMediascopeTrackerCallback;

import io.reactivex.functions.Consumer;

public final class SuccessConsumer<T> implements Consumer {
    public final IMediascopeTrackerCallback trackerCallback;
    public final MediascopeTracker tracker;

    public SuccessConsumer(IMediascopeTrackerCallback trackerCallback, MediascopeTracker tracker, boolean periodic) {
        this.tracker = tracker;
        this.trackerCallback = trackerCallback;
    }

    @Override
    public void accept(Object o) {
        // o is the advertising id (or the zeroed stand-in); the measurement goes out as one GET.
        String url = MediascopeTracker.createTrackingUrl(this.tracker, this.trackerCallback, (String) o);
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
        // enqueue runs the request on OkHttp's own threads, so the main thread that delivers the
        // id is not blocked; the outcome goes to the tracker's shared RequestCallback.
        this.tracker.okHttpClient.newCall(request).enqueue(this.tracker.requestCallback);
    }
}
