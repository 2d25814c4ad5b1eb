package app.cache;

import app.cache2.MemoryPolicyCache;
import app.cache2.Parser;
import app.parsing.ParseResult;
import app.rx.maybe.Callbacks;
import app.rx.maybe.Concat;
import app.rx.maybe.Defer;
import app.rx.maybe.Empty;
import app.rx.maybe.Flat;
import app.rx.maybe.Guard;
import app.rx.maybe.MaybeWrapper;
import common.Preconditions;
import helpers.EmptyHandlers;
import reactive.Maybe;
import reactive.Single;
import rx.single.SingleDefer;
import store.Fetcher;
import store.ParsedLoader;
import store.Persister;
import subjects.BehaviorValue;

import java.util.AbstractMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Loads parsed values by key. Results come from the persister first, then from the fetcher and
 * parser.
 */
public final class ParsedCache<Raw, Parsed, Key> implements ParsedLoader<Parsed, Key> {
    public com.nytimes.android.external.cache3.c_2<Key, Maybe<Parsed>> memoryCache;
    public com.nytimes.android.external.cache3.c_2<Key, Single<ParseResult<Parsed>>> staleCache;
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
        com.nytimes.android.external.cache3.c_2 memory;
        // With no TimeSpan, the memory cache is given 100 and the default duration in seconds.
        if (timeSpan == null) {
            com.nytimes.android.external.cache3.d_2 builder = new com.nytimes.android.external.cache3.d_2<>();
            builder.e(100L);
            builder.d(Preconditions.defaultDuration(), TimeUnit.SECONDS);
            memory = builder.a();
        } else {
            com.nytimes.android.external.cache3.d_2 builder = new com.nytimes.android.external.cache3.d_2<>();
            long maxSize = timeSpan.maxSize;
            // A maxSize of -1 is passed on as 1, not as -1.
            builder.e(maxSize == -1L ? 1L : maxSize);
            builder.d(timeSpan.duration, timeSpan.unit);
            memory = builder.a();
        }
        this.memoryCache = memory;
        // The TimeSpan is converted to seconds so it can be compared with one minute. For example,
        // 5 minutes gives 300 seconds.
        long seconds = timeSpan == null ? TimeUnit.SECONDS.toSeconds(Preconditions.defaultDuration()) : timeSpan.unit.toSeconds(timeSpan.duration);
        long oneMinute = TimeUnit.MINUTES.toSeconds(1L);
        com.nytimes.android.external.cache3.c_2 stale;
        // The stale cache keeps entries for at most one minute. For example, 300 seconds is capped
        // to 60, while a 30-second span keeps 30 seconds in its own unit.
        if (seconds > oneMinute) {
            com.nytimes.android.external.cache3.d_2 builder = new com.nytimes.android.external.cache3.d_2<>();
            builder.d(oneMinute, TimeUnit.SECONDS);
            stale = builder.a();
        } else {
            long duration = timeSpan == null ? Preconditions.defaultDuration() : timeSpan.duration;
            TimeUnit unit = timeSpan == null ? TimeUnit.SECONDS : timeSpan.unit;
            com.nytimes.android.external.cache3.d_2 builder = new com.nytimes.android.external.cache3.d_2<>();
            builder.d(duration, unit);
            stale = builder.a();
        }
        this.staleCache = stale;
        this.updates = new BehaviorValue<>();
    }

    @Override
    public Single<Parsed> get(Key key) {
        // Building the network source here creates only a deferred Single, so no fetch starts
        // before subscription.
        Maybe<Parsed> source = getFromNetwork(key).toMaybe();
        Objects.requireNonNull(source, "other is null");
        // The persisted lookup runs first. If it fails, the failure is replaced with Empty, so
        // only the concatenated network source remains.
        return new Concat(new Guard(new Defer(new ConfigFetchTask(this, key, 0)), new EmptyHandlers.Handler(Empty.INSTANCE), true), source).toSingle();
    }

    @Override
    public Single<Parsed> getFromNetwork(Key key) {
        return new SingleDefer<>(new FetchTask(this, key, 0), 0);
    }

    public Maybe<Parsed> fetchParsed(Key key) {
        // Only works when the persister is a MemoryPolicyCache; any other Persister throws
        // ClassCastException here.
        MemoryPolicyCache memoryPolicyCache = (MemoryPolicyCache) this.persister;
        Maybe maybe = (Maybe) memoryPolicyCache.cache.a(key);
        // A key with no entry becomes Empty, so callers get an empty Maybe rather than null.
        if (maybe == null) {
            maybe = Empty.INSTANCE;
        }
        return new MaybeWrapper(new Callbacks(new Flat(new Guard(maybe, new EmptyHandlers.Handler(Empty.INSTANCE), true), new CacheStoreFunction(this, key, 0)), EmptyHandlers.EMPTY_CONSUMER, new CallbackDispatcher(this, key), EmptyHandlers.EMPTY_CONSUMER, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_ACTION));
    }
}
