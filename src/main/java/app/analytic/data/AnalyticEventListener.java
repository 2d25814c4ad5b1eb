/*
 * Single-method callback through which each tracked analytic event reaches a listener.
 */
package app.analytic.data;

import ru.rt.video.app.analytic.events.AnalyticEvent;

public interface AnalyticEventListener {

    void trackEvent(AnalyticEvent analyticsEvent);
}
