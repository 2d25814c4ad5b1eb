package app.analytics2;

import io.reactivex.functions.Action;

import ru.rt.video.app.analytic.events.AnalyticEvent;

import timber.log.Timber;

/**
 * Writes one analytic event to the app's log when run: the first of the event sinks, so every
 * event shows up there whatever the other sinks do.
 */
public final class EventWrapper implements Action {
    public final AnalyticEvent analyticEvent;

    public EventWrapper(AnalyticEvent analyticEvent) {
        this.analyticEvent = analyticEvent;
    }

    @Override
    public void run() {
        Timber.tag("Analytics").d("%s", this.analyticEvent);
    }
}
