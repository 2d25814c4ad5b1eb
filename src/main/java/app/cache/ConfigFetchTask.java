/*
 * Does one of three jobs, chosen by variant. Variant 0 returns a request's Maybe from
 * ParsedCache's memory cache, loading it on a miss through FetchTask variant 1. Variant 1 builds
 * the full Single for a request: fetch, store, re-read, wrap, error fallback, success callback and
 * stale-cache invalidation. Variant 2 writes the fetch timeout and minimum fetch interval from
 * Firebase Remote Config settings into preferences while holding a lock. FetchTask variant 0
 * passes variant 1 as its stale-cache loader, so the two classes call into each other.
 */
package app.cache;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.internal.operators.maybe.MaybeEmpty;
import rx.single.CachedSingleObserver;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleDoAfterTerminate;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleResumeNext;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class ConfigFetchTask implements Callable {

    public final int variant;
    public final Object receiver;
    public final Object argument;

    /**
     * Callers pass 0 or 1 here; variant 2 is set only by the Firebase constructor below.
     */
    public ConfigFetchTask(ParsedCache receiver, Object argument, int variant) {
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
    }

    public ConfigFetchTask(FirebaseRemoteConfig receiver, FirebaseRemoteConfigSettings argument) {
        variant = 2;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0: {
                final ParsedCache parsedCache = (ParsedCache) this.receiver;
                final Object request = this.argument;
                Objects.requireNonNull(parsedCache);
                Maybe cached;
                try {
                    // The loader runs only when the memory cache has no entry for the request. If
                    // loading fails with an ExecutionException, the caller gets an empty Maybe
                    // instead of an error.
                    cached = (Maybe) parsedCache.memoryCache.get(request, new FetchTask(parsedCache, request, 1));
                } catch (ExecutionException ex) {
                    cached = MaybeEmpty.INSTANCE;
                }
                return cached;
            }
            case 1: {
                final ParsedCache parsedCache = (ParsedCache) this.receiver;
                final Object request = this.argument;
                final Single fetched = parsedCache.fetcher.fetch(request);
                // Read from the inside out: fetch the raw value; CacheStoreFunction variant 1
                // stores it and reads it back parsed; WRAP_OBJECT wraps the result in a
                // ParseResult; on error, ChainFunction supplies the replacement Single;
                // CallbackConsumer runs on success; ActionTask invalidates the stale-cache entry
                // after the Single terminates; CachedSingleObserver wraps the whole chain.
                return new CachedSingleObserver<>(new SingleDoAfterTerminate<>(new SingleDoOnSuccess<>(new SingleResumeNext<>(new SingleMap<>(new SingleFlatMap<>(fetched, new CacheStoreFunction(parsedCache, request, 1)), ResponseExtractor.WRAP_OBJECT), new ChainFunction(parsedCache, request)), new CallbackConsumer(parsedCache, request)), new ActionTask(parsedCache, request)));
            }
            default: {
                final FirebaseRemoteConfigSettings settings = (FirebaseRemoteConfigSettings) this.argument;
                final ConfigMetadataClient metadata = ((FirebaseRemoteConfig) this.receiver).i;
                // The preference write is made while holding the lock object taken from the
                // metadata client's b field.
                synchronized (metadata.b) {
                    // Both keys go into one edit and one commit, which writes synchronously, so
                    // the two values are saved together. The call returns null and is run for this
                    // side effect.
                    metadata.a.edit().putLong("fetch_timeout_in_seconds", settings.getFetchTimeoutInSeconds()).putLong("minimum_fetch_interval_in_seconds", settings.getMinimumFetchIntervalInSeconds()).commit();
                    return null;
                }
            }
        }
    }
}
