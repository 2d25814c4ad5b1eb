/*
 * Sender that keeps the event helper and inherits the base sendEvent unchanged. Unlike
 * AnalyticEventSender, it sends events whether or not a session id exists.
 */
package app.analytic;

import app.analytics2.EventMapper;

import ru.rt.video.app.analytic.events.AnalyticEventHelper;

import schedulers.RxSchedulers;

public final class SimpleAnalyticEventSender extends BaseAnalyticEventSender {
    public final AnalyticEventHelper analyticEventHelper;

    public SimpleAnalyticEventSender(AnalyticEventHelper analyticEventHelper, EventMapper eventMapper, RxSchedulers rxSchedulers) {
        super(eventMapper, rxSchedulers);
        this.analyticEventHelper = analyticEventHelper;
    }
}
