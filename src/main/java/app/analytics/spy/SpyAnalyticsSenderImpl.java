/*
 * Sends spy analytics events to the server whose URL comes from the session store's discovered
 * services. sendStoredEvents takes the repository's not-sent list, clears the stored list, and
 * hands the batch to sendEvents; its error callback is a CallbackDispatcher given this sender and
 * the batch. sendEvent defers its work to a SendEventCallable and runs it on observeScheduler.
 * sendEvents posts the whole list in one request on the io scheduler, runs an ActionRunnable built
 * from the list on completion, and delivers terminal signals on observeScheduler.
 */
package app.analytics.spy;

import app.analytic.data.AnalyticEventListener;
import app.analytic.spy.SpyEventRepository;
import app.cache.CallbackDispatcher;
import app.session3.ActionRunnable;
import app.storage.AppSessionStore;

import io.reactivex.internal.functions.Functions;

import schedulers.RxSchedulers;

import java.util.concurrent.Callable;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.completable.CompletableError;
import io.reactivex.internal.operators.completable.CompletableObserveOn;

import java.util.ArrayList;
import java.util.Objects;

import ru.rt.video.app.analytic.api.ISpyApi;
import ru.rt.video.app.analytic.api.data.SendSpyEventRequest;
import ru.rt.video.app.analytic.events.AnalyticEvent;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

import java.util.Collections;

public final class SpyAnalyticsSenderImpl implements SpyAnalyticsSender {

    public final SpyEventRepository eventStorage;
    public final AppSessionStore configuration;
    public final RxSchedulers schedulers;
    public final ISpyApi spyApi;
    public final AnalyticEventListener retryScheduler;
    /**
     * Used twice: sendEvent subscribes its deferred work on it, and sendEvents delivers results on
     * it.
     */
    public final Scheduler observeScheduler;

    public SpyAnalyticsSenderImpl(SpyEventRepository eventStorage,
                                  AppSessionStore configuration,
                                  RxSchedulers schedulers,
                                  ISpyApi spyApi,
                                  AnalyticEventListener retryScheduler,
                                  Scheduler observeScheduler) {
        this.eventStorage = eventStorage;
        this.configuration = configuration;
        this.schedulers = schedulers;
        this.spyApi = spyApi;
        this.retryScheduler = retryScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public Completable sendStoredEvents() {
        // This work runs when the method is called, not on subscribe, so the list is read and, on
        // the send path, cleared before anyone subscribes.
        ArrayList<AnalyticEvent> storedEvents = eventStorage.getNotSentSpyEvents();
        // An empty server URL fails at once with SpyAnalyticsException, and the stored list is
        // left as it was because setNotSentSpyEvents is never reached.
        if (configuration.getDiscoverServices().getSpyServerUrl().isEmpty()) {
            return new CompletableError(new SpyAnalyticsException("spy analytics url is empty", 0));
        } else if (storedEvents.isEmpty()) {
            // Nothing is stored, so it completes at once without calling the API.
            return CompletableEmpty.INSTANCE;
        } else {
            // The stored list is emptied before the send starts, so from here on the batch exists
            // only in storedEvents, which the CallbackDispatcher error hook also receives.
            eventStorage.setNotSentSpyEvents(new ArrayList<>());
            return new io.reactivex.internal.operators.completable.CompletablePeek(sendEvents(storedEvents)
                    ,
                            Functions.emptyConsumer(),
                            new CallbackDispatcher(this, storedEvents),
                            Functions.EMPTY_ACTION,
                            Functions.EMPTY_ACTION,
                            Functions.EMPTY_ACTION,
                            Functions.EMPTY_ACTION);
        }
    }

    @Override
    public Completable sendEvent(AnalyticEvent event) {
        // defer builds the real Completable from SendEventCallable only at subscription, and
        // subscribeOn makes that construction happen on observeScheduler.
        return Completable.defer(new SendEventCallable(this, event))
                .subscribeOn(observeScheduler);
    }

    public final Completable sendEvents(ArrayList<AnalyticEvent> events) {
        // The URL is read when sendEvents is called, and the whole list goes in one
        // SendSpyEventRequest. The ActionRunnable is in the onComplete slot, so it runs only after
        // a successful send.
        Completable sent = new io.reactivex.internal.operators.completable.CompletablePeek(spyApi.sendEvents(configuration.getDiscoverServices().getSpyServerUrl(), new SendSpyEventRequest(events)),

                        Functions.emptyConsumer(),
                        Functions.emptyConsumer(),
                        new ActionRunnable(events),
                        Functions.EMPTY_ACTION,
                        Functions.EMPTY_ACTION,
                        Functions.EMPTY_ACTION)
                .subscribeOn(schedulers.io());
        // CompletableObserveOn is built directly instead of through observeOn, so this repeats the
        // null check that observeOn would do.
        Objects.requireNonNull(observeScheduler, "scheduler is null");
        // The API call is subscribed on io, and completion or error is then delivered on
        // observeScheduler.
        return new CompletableObserveOn(sent, observeScheduler);
    }
}
