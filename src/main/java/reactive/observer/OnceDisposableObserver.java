/*
 * A base SingleObserver that holds one upstream Disposable and can be disposed from outside.
 * onSubscribe accepts only the first Disposable. A later one is disposed at once and, unless this
 * observer was already disposed, reported to RxJavaPlugins as a protocol violation. Subclasses
 * supply onSuccess and onError.
 */
package reactive.observer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.SingleObserver;

public abstract class OnceDisposableObserver<T> implements SingleObserver<T>, Disposable {

    public final AtomicReference<Disposable> upstream = new AtomicReference<>();

    @Override
    public final void onSubscribe(Disposable d) {
        Class<? extends OnceDisposableObserver> aClass = getClass();
        Objects.requireNonNull(d, "next is null");
        // compareAndSet from null admits only the first subscription. If dispose ran first, the
        // slot holds DISPOSED, so the new Disposable is disposed without any error being reported.
        if (!upstream.compareAndSet(null, d)) {
            d.dispose();
            if (upstream.get() != DisposableHelper.DISPOSED) {
                String name = aClass.getName();
                ProtocolViolationException protocolViolationException = new ProtocolViolationException("It is not allowed to subscribe with a(n) " + name + " multiple times. Please create a fresh instance of " + name + " and subscribe that to the target source instead.");
                RxJavaPlugins.onError(protocolViolationException);
            }
        }
    }

    @Override
    public final void dispose() {
        // DisposableHelper stores the DISPOSED marker, so isDisposed becomes true and any later
        // onSubscribe disposes its argument.
        DisposableHelper.dispose(this.upstream);
    }

    @Override
    public final boolean isDisposed() {
        return upstream.get() == DisposableHelper.DISPOSED;
    }

}
