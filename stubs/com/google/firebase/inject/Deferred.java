// Stand-in for Firebase's Deferred: a dependency that may become available later.
package com.google.firebase.inject;

public interface Deferred<T> {
    /** Called with the provider once the dependency is available. */
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }

    void whenAvailable(DeferredHandler<T> handler);
}
