/*
 * TakeUntilObserver acts both as the observer of other and as the Disposable the downstream
 * receives. Its reference holds other's subscription until ResumeSingleObserver swaps in the
 * source's, so dispose cancels whichever stage is active. The done flag makes the first item,
 * completion or error from other decide the outcome.
 */
package rx.single;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.ResumeSingleObserver;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to the source SingleSource once the other ObservableSource
 * emits its first item or completes; an error of the other source is
 * passed to the observer.
 *
 * @param <T> the success value type of the main source
 * @param <U> the element type of the other source
 */
public final class SingleTakeUntil<T, U> extends Single<T> {
    public final SingleSource<T> source;

    public final ObservableSource<U> other;

    public SingleTakeUntil(SingleSource<T> source, ObservableSource<U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        other.subscribe(new TakeUntilObserver<T, U>(observer, source));
    }

    public static final class TakeUntilObserver<T, U>
    extends AtomicReference<Disposable>
    implements Observer<U>, Disposable {
        private static final long serialVersionUID = -8565274649390031272L;

        public final SingleObserver<? super T> downstream;

        public final SingleSource<T> source;

        /**
         * Set by the first terminal event from other; later completions are ignored and later
         * errors go to RxJavaPlugins.
         */
        public boolean done;

        public TakeUntilObserver(SingleObserver<? super T> downstream, SingleSource<T> source) {
            this.downstream = downstream;
            this.source = source;
        }

        @Override
        public void onSubscribe(Disposable d) {
            boolean subscribed;
            for (;;) {
                Disposable current = get();
                // A dispose that came first wins: the incoming Disposable is disposed and the
                // downstream is not told.
                if (current == DisposableHelper.DISPOSED) {
                    if (d != null) {
                        d.dispose();
                    }
                    subscribed = false;
                    break;
                }
                if (compareAndSet(current, d)) {
                    // A Disposable already in place is disposed before being replaced.
                    if (current != null) {
                        current.dispose();
                    }
                    subscribed = true;
                    break;
                }
            }
            if (subscribed) {
                downstream.onSubscribe(this);
            }
        }

        /**
         * The first item cancels other's subscription and then takes the completion path, so one
         * item is enough to start the source.
         */
        @Override
        public void onNext(U value) {
            get().dispose();
            onComplete();
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                RxJavaPlugins.onError(e);
            } else {
                done = true;
                downstream.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                // The ResumeSingleObserver replaces other's Disposable in this reference with the
                // source's.
                source.subscribe(new ResumeSingleObserver<T>(this, downstream));
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }
}
