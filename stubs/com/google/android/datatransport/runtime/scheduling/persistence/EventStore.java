// Stand-in for the data transport's EventStore: where events wait until they are uploaded.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore {
    /** Stores the event for the context; null when it was dropped. */
    PersistedEvent persist(TransportContext transportContext, EventInternal eventInternal);

    /** The contexts that have events waiting. */
    Iterable<TransportContext> loadActiveContexts();

    /** Removes events that are too old; the number removed. */
    int cleanUp();
}
