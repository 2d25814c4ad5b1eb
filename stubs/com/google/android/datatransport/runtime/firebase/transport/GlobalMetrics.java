// Stand-in for the data transport's GlobalMetrics: metrics of the whole store.
package com.google.android.datatransport.runtime.firebase.transport;

public final class GlobalMetrics {
    private final StorageMetrics storageMetrics;

    public GlobalMetrics(StorageMetrics storageMetrics) {
        this.storageMetrics = storageMetrics;
    }

    public StorageMetrics getStorageMetrics() {
        return storageMetrics;
    }
}
