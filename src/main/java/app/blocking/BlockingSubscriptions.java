/*
 * Holds one process-wide stream of block-status signals and lets a caller attach a listener to it.
 * Each subscribeBlocking call first disposes every earlier listener held in the shared bag, so at
 * most one listener from here stays active.
 */
package app.blocking;

import app.ui.utils.UiUtilsKt;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import handlers.EmptyHandlers;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import observables.SubjectObservable;

import subjects.BehaviorValue;

import unnamed.FunctionConsumer;

public final class BlockingSubscriptions {
    public static final BlockingSubscriptions instance = null;
    /**
     * Shared by all callers, and its emissions trigger the registered listener.
     */
    public static final BehaviorValue<Unit> subject = new BehaviorValue<>();
    public static final CompositeDisposable disposables = new CompositeDisposable();

    public static final Disposable subscribeBlocking(Function0<Unit> onBlockStatusChanged) {
        CompositeDisposable disposableBag = disposables;
        // clear disposes every held subscription but leaves the bag usable, unlike dispose, which
        // would reject later adds.
        disposableBag.clear();
        BehaviorValue<Unit> behaviorValue = subject;
        Disposable subscription = new SubjectObservable<>(behaviorValue).subscribe(new FunctionConsumer(onBlockStatusChanged, 3), EmptyHandlers.ON_ERROR_MISSING, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER);
        UiUtilsKt.addDisposable(subscription, disposableBag);
        // Returned as well as kept in the bag, so the caller can dispose it early; the next call
        // disposes it anyway.
        return subscription;
    }
}
