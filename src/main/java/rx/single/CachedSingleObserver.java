/*
 * Shares one subscription to source among all subscribers. Each subscriber is wrapped in a
 * CacheDisposable and added to a copy-on-write array, and only the first subscriber triggers the
 * upstream subscription. The terminal signal is stored and pushed to every tracked, undisposed
 * subscriber, while subscribers arriving after termination receive the stored error or value
 * directly.
 */
package rx.single;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to the source SingleSource only once when the first SingleObserver subscribes
 * and caches that one successful result or exception.
 * @param <T> the value type received
 */
public final class CachedSingleObserver<T> extends Single<T> implements SingleObserver<T> {

    public final SingleSource<? extends T> source;

    /**
     * Counts subscribe attempts; only the one that moves it from 0 subscribes to source, so two
     * concurrent first subscribers still cause one upstream subscription.
     */
    public final AtomicInteger wip;

    public final AtomicReference<CacheDisposable<T>[]> observers;

    public T value;
    public Throwable error;

    /**
     * The two sentinels are distinct empty arrays compared by reference. EMPTY means no
     * subscribers yet or all removed; TERMINATED means the result is in and no more subscribers
     * are tracked.
     */
    @SuppressWarnings("unchecked")
    public static final CacheDisposable[] EMPTY_OBSERVERS = new CacheDisposable[0];

    @SuppressWarnings("unchecked")
    public static final CacheDisposable[] TERMINATED_OBSERVERS = new CacheDisposable[0];

    public CachedSingleObserver(SingleSource<? extends T> source) {
        this.source = source;
        this.wip = new AtomicInteger();
        this.observers = new AtomicReference<>(EMPTY_OBSERVERS);
    }

    /**
     * Removes d with a compare-and-set retry loop over a fresh array. For 3 entries with d at
     * index 1, it copies index 0, then index 2 into slot 1. A missing d, or an empty or terminated
     * array, leaves the state as is.
     */
    public void remove(CacheDisposable<T> d) {
        for (;;) {
            CacheDisposable<T>[] current = observers.get();
            int n = current.length;
            if (n == 0) {
                return;
            }

            int j = -1;
            for (int i = 0; i < n; i++) {
                if (current[i] == d) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            @SuppressWarnings("unchecked")
            CacheDisposable<T>[] next;
            if (n == 1) {
                next = EMPTY_OBSERVERS;
            } else {
                next = new CacheDisposable[n - 1];
                System.arraycopy(current, 0, next, 0, j);
                System.arraycopy(current, j + 1, next, j, n - j - 1);
            }
            if (observers.compareAndSet(current, next)) {
                return;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // The field is written before the swap to TERMINATED, so a subscriber that sees TERMINATED
        // reads the stored error.
        error = e;
        for (CacheDisposable<T> cd : observers.getAndSet(TERMINATED_OBSERVERS)) {
            if (!cd.get()) {
                cd.downstream.onError(e);
            }
        }
    }

    /**
     * The upstream Disposable is not kept, so disposing subscribers does not reach the source.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(T value) {
        this.value = value;
        for (CacheDisposable<T> cd : observers.getAndSet(TERMINATED_OBSERVERS)) {
            if (!cd.get()) {
                cd.downstream.onSuccess(value);
            }
        }
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        CacheDisposable<T> d = new CacheDisposable<>(observer, this);
        observer.onSubscribe(d);

        boolean doSubscribe;
        for (;;) {
            CacheDisposable<T>[] a = observers.get();
            if (a == TERMINATED_OBSERVERS) {
                doSubscribe = false;
                break;
            }

            int n = a.length;

            @SuppressWarnings("unchecked")
            CacheDisposable<T>[] b = new CacheDisposable[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = d;

            if (observers.compareAndSet(a, b)) {
                doSubscribe = true;
                break;
            }
        }

        if (doSubscribe) {
            // A subscriber that disposed inside onSubscribe is taken back out, but its call can
            // still be the one that starts the upstream subscription below.
            if (d.get()) {
                remove(d);
            }
            if (wip.getAndIncrement() == 0) {
                source.subscribe(this);
            }
        } else {
            // A null error means the stored value is the result.
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onSuccess(value);
            }
        }
    }

    /**
     * The AtomicBoolean is the disposed flag; compareAndSet lets only the first dispose remove the
     * entry from the parent.
     */
    public static final class CacheDisposable<T> extends AtomicBoolean implements Disposable {
        private static final long serialVersionUID = 7514387411091976596L;

        public final SingleObserver<? super T> downstream;

        public final CachedSingleObserver<T> parent;

        public CacheDisposable(SingleObserver<? super T> actual,
                CachedSingleObserver<T> parent) {
            this.downstream = actual;
            this.parent = parent;
        }

        @Override
        public void dispose() {
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }
}
