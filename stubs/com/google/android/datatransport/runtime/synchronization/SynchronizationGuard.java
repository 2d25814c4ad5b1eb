// Stand-in for the data transport's SynchronizationGuard: runs a section of work under the store's lock.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    <T> T runCriticalSection(CriticalSection<T> criticalSection);

    /** The work done while the lock is held. */
    interface CriticalSection<T> {
        T execute();
    }
}
