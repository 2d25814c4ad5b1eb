/*
 * Contract for sending spy analytics events, either one at a time or as the batch stored earlier,
 * each as a Completable.
 */
package app.analytics.spy;

import ru.rt.video.app.analytic.events.AnalyticEvent;

import io.reactivex.Completable;

public interface SpyAnalyticsSender {

    Completable sendEvent(AnalyticEvent event);

    Completable sendStoredEvents();
}
