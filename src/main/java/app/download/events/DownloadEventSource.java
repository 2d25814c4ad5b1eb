/*
 * Starts downloading a release, returning its task id, and streams the resulting download events.
 */
package app.download.events;

import app.release.AppReleaseInfo;

import io.reactivex.Observable;

public interface DownloadEventSource {
    long enqueue(AppReleaseInfo release);

    Observable<DownloadEvent> getEvents();
}
