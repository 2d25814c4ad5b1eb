package app.cache2;

import com.nytimes.android.external.cache3.Cache;
import com.nytimes.android.external.cache3.CacheBuilder;

import com.nytimes.android.external.store3.base.Persister;
import app.cache.TimeSpan;
import io.reactivex.Maybe;

public class MemoryPolicyCache<Raw, Key>
    implements Persister<Raw, Key> {
  public final Cache<Key, Maybe<Raw>> cache;

  public MemoryPolicyCache(TimeSpan timeSpan) {
    // -1 marks a policy without an expiry duration
    boolean hasPolicy = timeSpan.duration != -1L;
    // A duration of -1 is rejected before any builder is created.
    if (!hasPolicy) {
      throw new IllegalArgumentException("No expiry policy set on memory-policy.");
    }
    CacheBuilder builder = CacheBuilder.newBuilder();
    // Duration and unit are passed to the builder without change.
    builder.expireAfterWrite(timeSpan.duration,
        timeSpan.unit);
    this.cache = (Cache<Key, Maybe<Raw>>) builder.build();
  }

  /** The value kept for the key, or an empty Maybe when none is kept or it expired. */
  @Override
  public Maybe<Raw> read(Key key) {
    Maybe<Raw> cached = this.cache.getIfPresent(key);
    return cached == null ? Maybe.<Raw>empty() : cached;
  }

  @Override
  public io.reactivex.Single<Boolean> write(Key key, Raw raw) {
    this.cache.put(key, Maybe.just(raw));
    return io.reactivex.Single.just(true);
  }

  public void clear(Key key) {
    this.cache.invalidate(key);
  }
}
