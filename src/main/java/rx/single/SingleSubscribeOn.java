/*
 * Defers subscription to source until the CompletableSource held in scheduler completes. One
 * SubscribeOnObserver is both the completable's observer and the Disposable the downstream sees.
 * Its AtomicReference first holds the completable's subscription and then, via
 * ResumeSingleObserver, the source's, so dispose cancels whichever stage is running.
 */
package rx.single;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.ResumeSingleObserver;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to the source SingleSource once the other CompletableSource completes;
 * an error of the other source is passed to the observer.
 * @param <T> the value type
 */
public final class SingleSubscribeOn<T> extends Single<T> {

    public final SingleSource<T> source;

    public final CompletableSource scheduler;

    public SingleSubscribeOn(SingleSource<T> source, CompletableSource scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        // Nothing is sent downstream here; the observer gets onSubscribe only when the completable
        // calls onSubscribe.
        scheduler.subscribe(new SubscribeOnObserver<T>(observer, source));
    }

    public static final class SubscribeOnObserver<T> extends AtomicReference<Disposable> implements CompletableObserver, Disposable {

        private static final long serialVersionUID = -8565274649390031272L;

        public final SingleObserver<? super T> downstream;

        public final SingleSource<T> source;

        public SubscribeOnObserver(SingleObserver<? super T> downstream, SingleSource<T> source) {
            this.downstream = downstream;
            this.source = source;
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // ResumeSingleObserver puts the source's Disposable into this reference and forwards
            // its signals to downstream.
            this.source.subscribe(new ResumeSingleObserver<T>(this, downstream));
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce accepts only the first Disposable, and downstream.onSubscribe runs only
            // then, so the observer is told once.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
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
