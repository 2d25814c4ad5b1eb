/*
 * WorkManager RxWorker that runs a purchase sync. createWork first injects its fields from the
 * component matched by PurchaseSyncComponentFilter. It then reduces the Observable from
 * syncPurchases to a Single, applies the schedulers from rxSchedulers, and maps the item through
 * ResponseExtractor. Any error is handed to FunctionDispatcher built with this worker, which
 * supplies the replacement Single.
 */
package ru.rt.video.app.billing.service;

import billing.PurchaseSyncServiceInjector;

import app.mapping.FunctionDispatcher;

import app.lifecycle.ComponentCleanupHolder;

import java.util.Objects;

import app.cache.ResponseExtractor;

import purchase.PurchaseRepository;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import app.session2.SessionStore;

public final class PurchaseSyncService extends androidx.work.RxWorker {

    @javax.inject.Inject
    public SessionStore purchaseRouter;

    @javax.inject.Inject
    public PurchaseRepository interactor;

    @javax.inject.Inject
    public RxSchedulers rxSchedulers;

    public PurchaseSyncService(@org.jetbrains.annotations.NotNull
    android.content.Context context, @org.jetbrains.annotations.NotNull
    androidx.work.WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public io.reactivex.Single<androidx.work.ListenableWorker.Result> createWork() {
        ((PurchaseSyncServiceInjector) ComponentCleanupHolder.instance.findComponent(new PurchaseSyncComponentFilter())).inject(this);
        io.reactivex.Observable purchases = interactor.syncPurchases();
        // Fails at once with this message if syncPurchases returned null.
        Objects.requireNonNull(purchases, "observableSource is null");
        // A null default means an empty Observable ends with NoSuchElementException and more than
        // one item with IllegalArgumentException, so the sync must emit exactly one item.
        io.reactivex.internal.operators.observable.ObservableSingleSingle singleResult = new io.reactivex.internal.operators.observable.ObservableSingleSingle<>(purchases, null);
        // Subscription and observation threads come from the injected rxSchedulers, so this must
        // follow the inject call.
        io.reactivex.Single scheduled = RxUtils.applySchedulers(singleResult, rxSchedulers);
        io.reactivex.internal.operators.single.SingleMap mapped = new io.reactivex.internal.operators.single.SingleMap<>(scheduled, new ResponseExtractor(9));
        // Errors from any earlier step, including the single-item check, resume with the Single
        // that FunctionDispatcher returns.
        return new io.reactivex.internal.operators.single.SingleResumeNext<>(mapped, new FunctionDispatcher(this));
    }
}
