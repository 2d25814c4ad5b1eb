/*
 * Base pipeline that turns a pending analytics event into a Completable through the event mapper
 * and runs it on the scheduler pair. Completion is ignored and errors are logged. Subclasses
 * override sendEvent to filter first and then call up to this one.
 */
package app.analytic;

import android.annotation.SuppressLint;

import app.analytics2.EventMapper;
import logging.Logger2;

import io.reactivex.Completable;


import io.reactivex.Single;

import ru.rt.video.app.analytic.events.AnalyticEvent;

import kotlin.jvm.internal.Intrinsics;

import schedulers.RxSchedulers;

public abstract class BaseAnalyticEventSender {
    public final EventMapper eventSink;
    public final RxSchedulers scheduler;

    public BaseAnalyticEventSender(EventMapper eventMapper, RxSchedulers rxSchedulers) {
        this.eventSink = eventMapper;
        this.scheduler = rxSchedulers;
    }

    @SuppressLint({"CheckResult"})
    public void sendEvent(Single<AnalyticEvent> single) {
        Intrinsics.checkNotNullParameter(single, "event");
        // The Disposable is not kept, so a send cannot be cancelled once started. Mapping runs on
        // the subscribe scheduler and the callbacks run on the observe scheduler.
        single.flatMapCompletable(this.eventSink::map).subscribeOn(this.scheduler.getSubscribeScheduler()).observeOn(this.scheduler.getObserveScheduler()).subscribe(EmptyRunnable.FIRST_ACTION, Logger2.INSTANCE::e);
    }
}
