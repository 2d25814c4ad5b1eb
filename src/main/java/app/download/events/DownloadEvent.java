/*
 * Base type for download events, holding the id of the task an event belongs to.
 */
package app.download.events;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DownloadEvent {
    public final long taskId;

    public DownloadEvent(long j2, DefaultConstructorMarker constructorMarker) {
        this.taskId = j2;
    }

    public long getTaskId() {
        return this.taskId;
    }
}
