/*
 * Enumerates the cache policy values that ParsedCache keeps in its refreshPolicy field.
 */
package app.cache;

public enum CachePolicy {
    UNSPECIFIED,
    REFRESH_ON_STALE,
    NETWORK_BEFORE_STALE
}
