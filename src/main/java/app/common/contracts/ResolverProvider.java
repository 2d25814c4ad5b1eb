package app.common.contracts;

import source.ResourceSource;

/**
 * Provides resource sources.
 */
public interface ResolverProvider {

    ResourceSource getPrimaryResolver();

    ResourceSource getSecondaryResolver();

    ResourceSource getFallbackResolver();
}
