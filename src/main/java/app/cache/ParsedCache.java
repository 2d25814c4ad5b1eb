/*
 * A keyed store in the InternalStore shape that produces parsed values by first trying a deferred
 * persisted lookup and falling back to a deferred network fetch. The constructor sizes two
 * in-memory caches from an optional TimeSpan, while fetchParsed reads entries out of a persister
 * that must be a MemoryPolicyCache. The network entry points, fetch and fetchWithResult, end in
 * getFromNetwork, and the cache-oriented ones, getWithResult and getRefreshing, end in get.
 * Clearing drops both in-memory caches; clear(key) also clears the persister when it implements
 * Clearable, while the parameterless clear leaves the persister untouched.
 */
package app.cache;

import app.cache2.MemoryPolicyCache;
import app.cache2.Parser;
import app.parsing.ParseResult;
import io.reactivex.internal.operators.maybe.MaybePeek;
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmpty;
import io.reactivex.internal.operators.maybe.MaybeDefer;
import io.reactivex.internal.operators.maybe.MaybeEmpty;
import io.reactivex.internal.operators.maybe.MaybeMap;
import io.reactivex.internal.operators.maybe.MaybeOnErrorNext;
import io.reactivex.internal.operators.maybe.MaybeCache;
import common.Preconditions;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Maybe;
import io.reactivex.Single;
import rx.single.SingleDefer;
import com.nytimes.android.external.store3.base.Fetcher;
import com.nytimes.android.external.store3.base.InternalStore;
import com.nytimes.android.external.store3.base.Persister;
import subjects.BehaviorValue;

import java.util.AbstractMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ParsedCache<Raw, Parsed, Key> implements InternalStore<Parsed, Key> {
    /**
     * Bounded by entry count and by time since write; the constructor sets both.
     */
    public com.nytimes.android.external.cache3.Cache<Key, Maybe<Parsed>> memoryCache;
    /**
     * Entries expire at most one minute after write, whatever the TimeSpan; no size bound.
     */
    public com.nytimes.android.external.cache3.Cache<Key, Single<ParseResult<Parsed>>> staleCache;
    /**
     * Source for both stream methods; each entry pairs a key with its parsed value.
     */
    public BehaviorValue<AbstractMap.SimpleEntry<Key, Parsed>> updates;
    public Fetcher<Raw, Key> fetcher;
    public Persister<Raw, Key> persister;
    public Parser<Key, Raw, Parsed> parser;
    public CachePolicy refreshPolicy;

    public ParsedCache(Fetcher<Raw, Key> fetcher, Persister<Raw, Key> persister, Parser<Key, Raw, Parsed> parser, TimeSpan timeSpan, CachePolicy cachePolicy) {
        new AtomicReference<>(BehaviorValue.INITIAL);
        this.fetcher = fetcher;
        this.persister = persister;
        this.parser = parser;
        this.refreshPolicy = cachePolicy;
        com.nytimes.android.external.cache3.Cache memory;
        // With no TimeSpan, memory keeps at most 100 entries for Preconditions.defaultDuration()
        // seconds.
        if (timeSpan == null) {
            com.nytimes.android.external.cache3.CacheBuilder builder = com.nytimes.android.external.cache3.CacheBuilder.newBuilder();
            builder.maximumSize(100L);
            builder.expireAfterWrite(Preconditions.defaultDuration(), TimeUnit.SECONDS);
            memory = builder.build();
        } else {
            com.nytimes.android.external.cache3.CacheBuilder builder = com.nytimes.android.external.cache3.CacheBuilder.newBuilder();
            long maxSize = timeSpan.delay;
            // A delay of -1 becomes a size bound of one entry; any other delay is used as the
            // bound unchanged.
            builder.maximumSize(maxSize == -1L ? 1L : maxSize);
            builder.expireAfterWrite(timeSpan.duration, timeSpan.unit);
            memory = builder.build();
        }
        this.memoryCache = memory;
        // Converts the effective lifetime to seconds so it can be compared with one minute; for
        // example a TimeSpan of 5 minutes gives 300, which exceeds 60, so stale entries expire
        // after 60 seconds, while a 30-second span keeps the stale lifetime equal to the memory
        // one.
        long seconds = timeSpan == null ? TimeUnit.SECONDS.toSeconds(Preconditions.defaultDuration()) : timeSpan.unit.toSeconds(timeSpan.duration);
        long oneMinute = TimeUnit.MINUTES.toSeconds(1L);
        com.nytimes.android.external.cache3.Cache stale;
        if (seconds > oneMinute) {
            com.nytimes.android.external.cache3.CacheBuilder builder = com.nytimes.android.external.cache3.CacheBuilder.newBuilder();
            builder.expireAfterWrite(oneMinute, TimeUnit.SECONDS);
            stale = builder.build();
        } else {
            long duration = timeSpan == null ? Preconditions.defaultDuration() : timeSpan.duration;
            TimeUnit unit = timeSpan == null ? TimeUnit.SECONDS : timeSpan.unit;
            com.nytimes.android.external.cache3.CacheBuilder builder = com.nytimes.android.external.cache3.CacheBuilder.newBuilder();
            builder.expireAfterWrite(duration, unit);
            stale = builder.build();
        }
        this.staleCache = stale;
        this.updates = new BehaviorValue<>();
    }

    @Override
    public Single<Parsed> get(Key key) {
        // The network fallback is subscribed only if the persisted stage ends empty, because
        // switchIfEmpty subscribes its other source lazily.
        Maybe<Parsed> source = getFromNetwork(key).toMaybe();
        Objects.requireNonNull(source, "other is null");
        // The persisted lookup runs first. If it fails, the failure is replaced with MaybeEmpty, so
        // only the concatenated network source remains.
        return new MaybeSwitchIfEmpty(new MaybeOnErrorNext(new MaybeDefer(new ConfigFetchTask(this, key, 0)), Functions.justFunction(MaybeEmpty.INSTANCE), true), source).toSingle();
    }

    // the network path; Store's fetch goes here
    public Single<Parsed> getFromNetwork(Key key) {
        // fetch, fetchWithResult and the fallback in get all reach this method.
        return new SingleDefer<>(new FetchTask(this, key, 0), 0);
    }

    public Maybe<Parsed> fetchParsed(Key key) {
        // Throws ClassCastException unless the persister is a MemoryPolicyCache, whose cache holds
        // one Maybe per key.
        MemoryPolicyCache memoryPolicyCache = (MemoryPolicyCache) this.persister;
        Maybe maybe = (Maybe) memoryPolicyCache.cache.getIfPresent(key);
        // A key with no entry becomes MaybeEmpty, so callers get an empty Maybe rather than null.
        if (maybe == null) {
            maybe = MaybeEmpty.INSTANCE;
        }
        // Errors in the stored Maybe become empty; a value is mapped by CacheStoreFunction and
        // handed to CallbackDispatcher on success, and MaybeCache replays that one outcome to
        // every subscriber so the upstream runs once.
        return new MaybeCache(new MaybePeek(new MaybeMap(new MaybeOnErrorNext(maybe, Functions.justFunction(MaybeEmpty.INSTANCE), true), new CacheStoreFunction(this, key, 0)), Functions.emptyConsumer(), new CallbackDispatcher(this, key), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION));
    }

    @Override
    public Maybe<Parsed> memory(Key key) {
        return fetchParsed(key);
    }

    @Override
    public Maybe<Parsed> disk(Key key) {
        // The same deferred lookup that get tries before the network.
        return new MaybeDefer<>(new ConfigFetchTask(this, key, 0));
    }

    @Override
    public Single<com.nytimes.android.external.store.util.Result<Parsed>> getWithResult(Key key) {
        return get(key).map(com.nytimes.android.external.store.util.Result::createFromCache);
    }

    @Override
    public io.reactivex.Observable<Parsed> getRefreshing(Key key) {
        // Emits the single result of get, or its error, and then ends.
        return get(key).toObservable();
    }

    @Override
    public Single<Parsed> fetch(Key key) {
        return getFromNetwork(key);
    }

    @Override
    public Single<com.nytimes.android.external.store.util.Result<Parsed>> fetchWithResult(Key key) {
        return fetch(key).map(com.nytimes.android.external.store.util.Result::createFromNetwork);
    }

    @Override
    public io.reactivex.Observable<Parsed> stream() {
        return updates.map(AbstractMap.SimpleEntry::getValue);
    }

    @Override
    public io.reactivex.Observable<Parsed> stream(Key key) {
        // Objects.equals lets a null key match entries whose key is null.
        return updates.filter(entry -> Objects.equals(entry.getKey(), key)).map(AbstractMap.SimpleEntry::getValue);
    }

    @Override
    public void clearMemory() {
        memoryCache.invalidateAll();
        staleCache.invalidateAll();
    }

    @Override
    public void clearMemory(Key key) {
        memoryCache.invalidate(key);
        staleCache.invalidate(key);
    }

    @Override
    public void clear() {
        clearMemory();
    }

    @Override
    public void clear(Key key) {
        clearMemory(key);
        if (persister instanceof com.nytimes.android.external.store3.base.Clearable) {
            ((com.nytimes.android.external.store3.base.Clearable<Key>) persister).clear(key);
        }
    }
}
