/*
 * Contract that turns one analytic event into a CompletableSource for callers to subscribe to.
 */
package app.analytics2;

import io.reactivex.CompletableSource;

import ru.rt.video.app.analytic.events.AnalyticEvent;

public interface EventMapper {

    CompletableSource map(AnalyticEvent analyticEvent);
}
