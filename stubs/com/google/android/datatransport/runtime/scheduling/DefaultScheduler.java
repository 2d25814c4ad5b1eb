// Stand-in for the data transport's DefaultScheduler: stores each event, then schedules its upload.
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public final class DefaultScheduler {
    public final WorkScheduler workScheduler;
    public final EventStore eventStore;

    public DefaultScheduler(WorkScheduler workScheduler, EventStore eventStore) {
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
    }
}
