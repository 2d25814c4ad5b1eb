/*
 * Turns a Maybe into a Single. A success or an error passes straight through, and an empty
 * completion emits defaultValue, or fails with NoSuchElementException when that value is null.
 * subscribeActual wraps each downstream in a new observer, which is also the Disposable handed
 * downstream and forwards dispose to the upstream.
 */
package app.rx.maybe;

import java.util.NoSuchElementException;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class MaybeToSingle<T> extends Single<T> {

    public final Maybe<T> source;
    public final T defaultValue;

    public MaybeToSingle(Maybe<T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new MaybeToSingleObserver<>(observer, this.defaultValue));
    }

    public static final class MaybeToSingleObserver<T> implements MaybeObserver<T>, Disposable {

        public final SingleObserver<? super T> downstream;
        public final T defaultValue;
        public Disposable upstream;

        public MaybeToSingleObserver(SingleObserver<? super T> downstream, T defaultValue) {
            this.downstream = downstream;
            this.defaultValue = defaultValue;
        }

        @Override
        public void onError(Throwable error) {
            // Swapping in the DISPOSED marker before signalling makes isDisposed report true once
            // the source has terminated.
            upstream = DisposableHelper.DISPOSED;
            this.downstream.onError(error);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            T v = defaultValue;
            // For example, an empty Maybe with default 0 yields onSuccess(0), while with a null
            // default it yields NoSuchElementException.
            if (v != null) {
                downstream.onSuccess(v);
            } else {
                downstream.onError(new NoSuchElementException("The MaybeSource is empty"));
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first Disposable. A second one is disposed and reported to
            // RxJavaPlugins, so downstream sees onSubscribe once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                // Passes itself rather than the upstream, so downstream disposal goes through
                // dispose below.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            // Cancels the upstream first, then marks it DISPOSED so isDisposed stays true.
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSuccess(T value) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onSuccess(value);
        }
    }
}
