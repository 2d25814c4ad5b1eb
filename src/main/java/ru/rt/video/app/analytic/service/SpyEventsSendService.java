/*
 * WorkManager RxWorker that sends stored spy analytics events. createWork first fills the three
 * injected fields from the component found with SpyEventsSendComponentFilter. It then builds a
 * Single in which sending runs on spyScheduler and the success result is emitted only once sending
 * completes. A send error is handed to SpyEventsSendFallback instead of reaching WorkManager
 * directly.
 */
package ru.rt.video.app.analytic.service;

import app.analytics.di.SpyEventsSendServiceInjector;

import androidx.work.ListenableWorker;

import app.lifecycle.ComponentCleanupHolder;

import errors.SpyEventsSendFallback;

import app.analytics.spy.SpyAnalyticsSender;

import app.analytic.spy.SpyEventRepository;

public final class SpyEventsSendService extends androidx.work.RxWorker {

    @javax.inject.Inject
    public SpyEventRepository spyAnalyticsRepository;

    @javax.inject.Inject
    public SpyAnalyticsSender spyAnalyticsInteractor;

    @javax.inject.Inject
    public io.reactivex.Scheduler spyScheduler;

    public SpyEventsSendService(@org.jetbrains.annotations.NotNull
    android.content.Context context, @org.jetbrains.annotations.NotNull
    androidx.work.WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public io.reactivex.Single<androidx.work.ListenableWorker.Result> createWork() {
        ((SpyEventsSendServiceInjector) ComponentCleanupHolder.instance.findComponent(new SpyEventsSendComponentFilter())).inject(this);
        // Must run after the inject call above, because spyAnalyticsInteractor and spyScheduler
        // stay unset until then.
        io.reactivex.Completable sendEvents = spyAnalyticsInteractor.sendStoredEvents().subscribeOn(spyScheduler);
        ListenableWorker.Result.Success success = new ListenableWorker.Result.Success();
        io.reactivex.internal.operators.single.SingleJust successSingle = new io.reactivex.internal.operators.single.SingleJust<>(success);
        // Emit the success result once the events have been sent
        io.reactivex.internal.operators.single.SingleDelayWithCompletable sendThenSucceed = new io.reactivex.internal.operators.single.SingleDelayWithCompletable<>(successSingle, sendEvents);
        // On error, SingleResumeNext subscribes to the Single that SpyEventsSendFallback returns
        // for that error, so the worker's Result comes from the fallback.
        return new io.reactivex.internal.operators.single.SingleResumeNext<>(sendThenSucceed, SpyEventsSendFallback.INSTANCE);
    }
}
