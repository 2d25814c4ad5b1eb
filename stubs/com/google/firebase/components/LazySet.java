// Stand-in for Firebase's components LazySet: a set of component values resolved on first read.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LazySet<T> implements Provider<Set<T>> {
    /** Providers still to be resolved; empty once the values are read. */
    public final Set<Provider<T>> providers = Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());
    /** The resolved values; null until the set is first read. */
    public volatile Set<T> values;

    public LazySet(Collection<Provider<T>> providers) {
        this.providers.addAll(providers);
    }

    @Override
    public Set<T> get() {
        if (values == null) {
            synchronized (this) {
                if (values == null) {
                    Set<T> resolved = Collections.synchronizedSet(new LinkedHashSet<>());
                    for (Provider<T> provider : providers) {
                        resolved.add(provider.get());
                    }
                    providers.clear();
                    values = resolved;
                }
            }
        }
        return Collections.unmodifiableSet(values);
    }
}
