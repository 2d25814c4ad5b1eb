// Stand-in for Firebase's OptionalProvider: a provider whose value may be set later.
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class OptionalProvider<T> implements Provider<T>, Deferred<T> {
    /** A handler that ignores the provider. */
    public static final Deferred.DeferredHandler<Object> NOOP_HANDLER = provider -> { };

    private volatile Provider<T> delegate;
    private DeferredHandler<T> handler;

    @Override
    public T get() {
        Provider<T> provider = delegate;
        return provider == null ? null : provider.get();
    }

    @Override
    public synchronized void whenAvailable(DeferredHandler<T> handler) {
        if (delegate != null) {
            handler.handle(delegate);
        } else {
            // A later call replaces an earlier waiting handler here; the real class keeps and
            // calls both.
            this.handler = handler;
        }
    }

    public synchronized void set(Provider<T> provider) {
        delegate = provider;
        if (handler != null) {
            handler.handle(provider);
            handler = null;
        }
    }
}
