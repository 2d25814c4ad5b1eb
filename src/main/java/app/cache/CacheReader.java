/*
 * Declares two keyed lookups that return a Single: a general get and a getFromNetwork variant.
 */
package app.cache;

import io.reactivex.Single;

public interface CacheReader<T, V> {
    Single<T> get(V v);

    Single<T> getFromNetwork(V v);
}
