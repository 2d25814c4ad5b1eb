// Stand-in for the data transport's EventStoreConfig: the limits of the event store.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class EventStoreConfig {
    /** 10 MB of storage, rows of at most 80 KB inline. */
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(10L * 1024 * 1024, 80 * 1024);

    private final long maxStorageSizeInBytes;
    private final int maxBlobByteSizePerRow;

    public EventStoreConfig(long maxStorageSizeInBytes, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    public long getMaxStorageSizeInBytes() {
        return maxStorageSizeInBytes;
    }

    public int getMaxBlobByteSizePerRow() {
        return maxBlobByteSizePerRow;
    }
}
