/*
 * Single built from a callback: on subscribe it hands the callback a CreateEmitter, which delivers
 * at most one terminal signal to the observer and disposes whatever resource was attached with
 * setDisposable or setCancellable. The emitter's AtomicReference holds that resource. Only the
 * first getAndSet that swaps in DISPOSED delivers a signal, which settles races between success,
 * error and dispose.
 */
package rx.single;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleCreate<T> extends Single<T> {

    public final androidx.leanback.widget.SharedArgsCallback emitter;

    public SingleCreate(androidx.leanback.widget.SharedArgsCallback emitter) {
        this.emitter = emitter;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        CreateEmitter<T> parent = new CreateEmitter<T>(observer);
        // onSubscribe runs before the callback so the observer can dispose the emitter before any
        // signal is produced.
        observer.onSubscribe(parent);
        try {
            emitter.b(parent);
        } catch (Throwable ex) {
            // A thrown exception is handled like tryOnError. It goes to the observer only if the
            // emitter was not yet finished, and the attached resource is disposed even if onError
            // throws. An exception after success or dispose goes to RxJavaPlugins instead.
            Exceptions.throwIfFatal(ex);
            Disposable upstream = parent.get();
            DisposableHelper disposed = DisposableHelper.DISPOSED;
            boolean delivered = false;
            if (upstream != disposed) {
                upstream = parent.getAndSet(disposed);
                if (upstream != disposed) {
                    try {
                        parent.downstream.onError(ex);
                    } finally {
                        if (upstream != null) {
                            upstream.dispose();
                        }
                    }
                    delivered = true;
                }
            }
            if (!delivered) {
                RxJavaPlugins.onError(ex);
            }
        }
    }

    /**
     * Also serves as the Disposable given to the observer. Disposing it swaps in DISPOSED and
     * disposes the current resource; after that, success is dropped and errors go to
     * RxJavaPlugins.
     */
    public static final class CreateEmitter<T> extends AtomicReference<Disposable> implements io.reactivex.SingleEmitter<T>, Disposable {

        private static final long serialVersionUID = -2467358622224974244L;

        public final SingleObserver<? super T> downstream;

        public CreateEmitter(SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        /**
         * Delivers success at most once and never after dispose; a null value is delivered as a
         * NullPointerException error instead. Any held resource is disposed afterwards.
         */
        public void a(T t) {
            if (t == null) {
                tryOnError(new NullPointerException("onSuccess called with null."));
                return;
            }
            Disposable upstream = get();
            DisposableHelper disposed = DisposableHelper.DISPOSED;
            if (upstream != disposed) {
                // The second read via getAndSet decides the race: if another signal or a dispose
                // swapped in DISPOSED between the two reads, nothing is delivered.
                upstream = getAndSet(disposed);
                if (upstream != disposed) {
                    try {
                        downstream.onSuccess(t);
                    } finally {
                        if (upstream != null) {
                            upstream.dispose();
                        }
                    }

                }
            }
        }

        @Override
        public void onSuccess(T t) {
            a(t);
        }

        @Override
        public void onError(Throwable t) {
            // An error that cannot be delivered is not lost; it is reported to RxJavaPlugins.
            if (!tryOnError(t)) {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public boolean tryOnError(Throwable t) {
            // A null error becomes a NullPointerException, so a delivered error is never null.
            if (t == null) {
                t = new NullPointerException("onError called with null.");
            }
            Disposable upstream = get();
            if (upstream != DisposableHelper.DISPOSED) {
                upstream = getAndSet(DisposableHelper.DISPOSED);
                if (upstream != DisposableHelper.DISPOSED) {
                    try {
                        downstream.onError(t);
                    } finally {
                        if (upstream != null) {
                            upstream.dispose();
                        }
                    }
                    // True only for the call that actually delivered the error.
                    return true;
                }
            }
            return false;
        }

        @Override
        public void setDisposable(Disposable d) {
            // Any earlier resource is disposed and replaced; if the emitter is already finished,
            // the new one is disposed at once.
            DisposableHelper.set(this, d);
        }

        @Override
        public void setCancellable(io.reactivex.functions.Cancellable c) {
            setDisposable(new io.reactivex.internal.disposables.CancellableDisposable(c));
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public String toString() {
            return String.format("%s{%s}", CreateEmitter.class.getSimpleName(), super.toString());
        }
    }
}
