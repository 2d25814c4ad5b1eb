/*
 * Single whose work happens per subscriber: each subscribe calls supplier anew, and kind selects
 * how the result is treated. Failures of the supplier, including a null result rejected by
 * requireNonNull, are turned into onError rather than thrown to the caller of subscribe. Fatal
 * errors are the exception, since throwIfFatal rethrows them.
 */
package rx.single;

import app.pinview.CoreUtilsKt;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Calls the supplier when an observer subscribes. With kind 0 it subscribes the observer to the
 * returned SingleSource, with kind 1 it signals the returned Throwable, otherwise it signals the
 * returned value.
 * @param <T> the value type of the single source
 */
public final class SingleDefer<T> extends Single<T> {

    public final int kind;
    public final Callable<? extends SingleSource<? extends T>> supplier;

    public SingleDefer(Callable supplier, int kind) {
        this.kind = kind;
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        switch (this.kind) {
            case 0:
                SingleSource<? extends T> source;
                try {
                    source = supplier.call();
                    Objects.requireNonNull(source, "The singleSupplier returned a null SingleSource");
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    observer.onSubscribe(EmptyDisposable.INSTANCE);
                    observer.onError(ex);
                    return;
                }

                // On success the observer subscribes straight to the returned source, which then
                // sends onSubscribe itself; the EmptyDisposable above is used only on failure.
                source.subscribe(observer);
                return;
            case 1:
                Throwable error;
                try {
                    // A supplier failure or a null Throwable is itself signalled as the error, so
                    // this kind always ends in onError.
                    Throwable t = (Throwable)supplier.call();
                    Objects.requireNonNull(t, "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
                    error = t;
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    error = ex;
                }

                observer.onSubscribe(EmptyDisposable.INSTANCE);
                observer.onError(error);
                return;
            default:
                // The Disposable is handed over before supplier runs; if the observer disposed it
                // in onSubscribe, supplier is never called.
                Disposable d = CoreUtilsKt.emptyDisposable();
                observer.onSubscribe(d);
                if (!d.isDisposed()) {
                    T value;
                    try {
                        value = (T)supplier.call();
                        Objects.requireNonNull(value, "The callable returned a null value");
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        // A failure after disposal has no observer to go to, so it is reported to
                        // RxJavaPlugins.
                        if (!d.isDisposed()) {
                            observer.onError(ex);
                        } else {
                            RxJavaPlugins.onError(ex);
                        }
                        return;
                    }

                    // A value produced after disposal is dropped silently.
                    if (!d.isDisposed()) {
                        observer.onSuccess(value);
                    }
                }
                return;
        }
    }
}
