/*
 * Wraps each analytic event in an EventWrapper action and returns a completable that runs it only
 * when subscribed; the mapper itself keeps no state.
 */
package app.analytics2;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.CompletableSource;

import ru.rt.video.app.analytic.events.AnalyticEvent;

import io.reactivex.internal.operators.completable.CompletableFromAction;

import app.analytics2.EventWrapper;

public final class SimpleEventMapper implements EventMapper {

    @Override
    public CompletableSource map(AnalyticEvent analyticEvent) {
        Intrinsics.checkNotNullParameter(analyticEvent, "analyticEvent");
        EventWrapper wrapper = new EventWrapper(analyticEvent);
        return new CompletableFromAction(wrapper);
    }
}
