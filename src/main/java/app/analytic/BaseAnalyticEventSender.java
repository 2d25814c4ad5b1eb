package app.analytic;

import android.annotation.SuppressLint;

import app.analytics2.EventMapper;
import app.mapping.FunctionDispatcher;
import app.toast.RxUtils;

import errors.ErrorConsumers;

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
        // Completion is ignored, and errors go only to ErrorConsumers.LOG. A failed mapping or
        // send never reaches the caller.
        RxUtils.observeOn(single.flatMapCompletable(new FunctionDispatcher(this.eventSink)), this.scheduler).subscribe(EmptyRunnable.FIRST_ACTION, ErrorConsumers.LOG);
    }
}
