package app.cache2;

import com.nytimes.android.external.cache3.c_2;
import com.nytimes.android.external.cache3.d_2;

import ib.Cache;
import app.cache.TimeSpan;
import vk.CacheValue;

public class MemoryPolicyCache<Raw, Key>
    implements Cache<Raw, Key> {
  public final c_2<Key, CacheValue<Raw>> cache;

  public MemoryPolicyCache(TimeSpan timeSpan) {
    // -1 marks a policy without an expiry duration
    boolean hasPolicy = timeSpan.duration != -1L;
    // A duration of -1 is rejected before any builder is created.
    if (!hasPolicy) {
      throw new IllegalArgumentException("No expiry policy set on memory-policy.");
    }
    d_2 builder = new d_2<>();
    // Duration and unit are passed to the builder without change.
    builder.d(timeSpan.duration,
        timeSpan.unit);
    this.cache = (c_2<Key, CacheValue<Raw>>) builder.a();
  }
}
