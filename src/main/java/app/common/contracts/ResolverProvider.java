/*
 * Exposes three Completable sources (primary, secondary and fallback) for resource resolvers.
 */
package app.common.contracts;

import io.reactivex.Completable;

/**
 * Provides resource sources.
 */
public interface ResolverProvider {

    Completable getPrimaryResolver();

    Completable getSecondaryResolver();

    Completable getFallbackResolver();
}
