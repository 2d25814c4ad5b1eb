// Stand-in for the data transport's StorageMetrics: the store's current and maximum size.
package com.google.android.datatransport.runtime.firebase.transport;

public final class StorageMetrics {
    private final long currentCacheSizeBytes;
    private final long maxCacheSizeBytes;

    public StorageMetrics(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.currentCacheSizeBytes = currentCacheSizeBytes;
        this.maxCacheSizeBytes = maxCacheSizeBytes;
    }

    public long getCurrentCacheSizeBytes() {
        return currentCacheSizeBytes;
    }

    public long getMaxCacheSizeBytes() {
        return maxCacheSizeBytes;
    }
}
