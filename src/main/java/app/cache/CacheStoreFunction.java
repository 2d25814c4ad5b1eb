/*
 * Carries out steps of ParsedCache's fetch path, chosen by variant. Variant 0 parses a raw input
 * for the request with the cache's parser. Variant 1 stores a fetched value in the persister's
 * memory cache and then chains to a variant 2 instance, which reads the request back through
 * fetchParsed. ConfigFetchTask uses variant 1 as the flat-map step right after the network fetch.
 * Variant 1 assumes the persister is a MemoryPolicyCache, and any variant other than 0 or 1
 * behaves as variant 2.
 */
package app.cache;

import app.cache2.MemoryPolicyCache;

import com.nytimes.android.external.cache3.Cache;

import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeJust;
import io.reactivex.internal.operators.single.SingleFlatMap;

public final class CacheStoreFunction implements Function {

    public final int variant;
    public final ParsedCache parsedCache;
    public final Object request;

    public CacheStoreFunction(ParsedCache parsedCache, Object request, int variant) {
        this.variant = variant;
        this.parsedCache = parsedCache;
        this.request = request;
    }

    @Override
    public final Object apply(final Object input) {
        switch (this.variant) {
            case 0: {
                return this.parsedCache.parser.parse(request, input);
            }
            case 1: {
                // Keep the fetched value in memory, then read it back through the parsed path.
                Cache cache = ((MemoryPolicyCache) this.parsedCache.persister).cache;
                // This check runs before the put, so a null fetch result throws and never reaches
                // the cache.
                Objects.requireNonNull(input, "item is null");
                // The cached entry is a Maybe that emits the fetched value, keyed by the request.
                cache.put(this.request, new MaybeJust<>(input));
                // Single.just(TRUE) only starts a flat map, so the variant 2 read-back runs after
                // the put above has happened.
                return new SingleFlatMap<>(Single.just(Boolean.TRUE), new CacheStoreFunction(this.parsedCache, this.request, 2));
            }
            default: {
                final Boolean stored = (Boolean) input;
                // The Boolean is not used. toSingle turns an empty result from fetchParsed into an
                // error instead of a value.
                return this.parsedCache.fetchParsed(this.request).toSingle();
            }
        }
    }
}
