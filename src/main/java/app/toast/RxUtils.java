/*
 * Static helpers that move RxJava sources onto two schedulers taken from an RxSchedulers holder.
 * Subscription work runs on its subscribe scheduler and downstream delivery on its observe
 * scheduler, for Completable, Maybe, Observable and Single. The two applySchedulers overloads only
 * forward to the Observable and Single variants. toOptional turns a nullable value into the app's
 * Optional type, which EventBus uses when routing posted values.
 */
package app.toast;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.internal.operators.completable.CompletableObserveOn;

import io.reactivex.internal.operators.maybe.MaybeObserveOn;
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn;

import java.util.Objects;

import schedulers.RxSchedulers;

import app.util4.Empty;
import app.util4.Optional;
import app.util4.Some;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

public final class RxUtils {
    /**
     * The receiver comes first, in Kotlin extension style. Both arguments are null-checked before
     * any operator is built, so a null fails here with the parameter's name rather than later at
     * subscription.
     */
    public static final Completable observeOn(Completable $this$observeOn, RxSchedulers rxObservableAbs) {
        Intrinsics.checkNotNullParameter($this$observeOn, "<this>");
        Intrinsics.checkNotNullParameter(rxObservableAbs, "rxObservableAbs");
        Completable subscribed = $this$observeOn.subscribeOn(rxObservableAbs.getSubscribeScheduler());
        Scheduler observeScheduler = rxObservableAbs.getObserveScheduler();
        // Repeats the check Completable.observeOn would make before wrapping. A null observe
        // scheduler fails here with "scheduler is null" instead of inside the operator.
        Objects.requireNonNull(observeScheduler, "scheduler is null");
        return new CompletableObserveOn(subscribed, observeScheduler);
    }

    /**
     * Wraps the source first in MaybeSubscribeOn and then in MaybeObserveOn. This is the same
     * chain Maybe.subscribeOn().observeOn() builds, with each scheduler null-checked just before
     * it is used.
     */
    public static final <P> Maybe<P> observeOnWithBuffer(Maybe<P> $this$observeOnWithBuffer, RxSchedulers rxObservableAbs) {
        Intrinsics.checkNotNullParameter(rxObservableAbs, "rxObservableAbs");
        Scheduler subscribeScheduler = rxObservableAbs.getSubscribeScheduler();
        Objects.requireNonNull(subscribeScheduler, "scheduler is null");
        MaybeSubscribeOn<P> subscribed = new MaybeSubscribeOn<>($this$observeOnWithBuffer, subscribeScheduler);
        Scheduler observeScheduler = rxObservableAbs.getObserveScheduler();
        Objects.requireNonNull(observeScheduler, "scheduler is null");
        return new MaybeObserveOn<>(subscribed, observeScheduler);
    }

    public static final <P> Observable<P> observeOnObservable(Observable<P> $this$observeOnObservable, RxSchedulers rxObservableAbs) {
        Intrinsics.checkNotNullParameter($this$observeOnObservable, "<this>");
        Intrinsics.checkNotNullParameter(rxObservableAbs, "rxObservableAbs");
        return $this$observeOnObservable.subscribeOn(rxObservableAbs.getSubscribeScheduler()).observeOn(rxObservableAbs.getObserveScheduler());
    }

    public static final <P> Observable<P> applySchedulers(Observable<P> source, RxSchedulers rxSchedulers) {
        return observeOnObservable(source, rxSchedulers);
    }

    /**
     * Forwards to observeOnMaybe, which takes and returns a Single, so the result is the same
     * subscribeOn/observeOn chain as for Observable.
     */
    public static final <P> Single<P> applySchedulers(Single<P> source, RxSchedulers rxSchedulers) {
        return observeOnMaybe(source, rxSchedulers);
    }

    public static final <P> Single<P> observeOnMaybe(Single<P> $this$observeOnMaybe, RxSchedulers rxObservableAbs) {
        Intrinsics.checkNotNullParameter($this$observeOnMaybe, "<this>");
        Intrinsics.checkNotNullParameter(rxObservableAbs, "rxObservableAbs");
        return $this$observeOnMaybe.subscribeOn(rxObservableAbs.getSubscribeScheduler()).observeOn(rxObservableAbs.getObserveScheduler());
    }

    /**
     * Null maps to the shared Empty instance. Any other value is wrapped in a new
     * Some.
     */
    public static final <T> Optional<T> toOptional(T $this$toOptional) {
        return $this$toOptional != null ? new Some($this$toOptional) : Empty.INSTANCE;
    }
}
