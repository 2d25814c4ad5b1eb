/*
 * Event reporting that a download task failed. Because it carries only the task id, two failures
 * of the same task are equal and hash the same.
 */
package app.download.events;

import com.yandex.metrica.impl.ob.oo_2;

public final class DownloadFailed extends DownloadEvent {
    public final long taskId;

    public DownloadFailed(long taskId) {
        super(taskId, null);
        this.taskId = taskId;
    }

    @Override
    public long getTaskId() {
        return this.taskId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadFailed)) {
            return false;
        }
        // Only the task id takes part in equality.
        return this.taskId == ((DownloadFailed) other).taskId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.taskId);
    }

    @Override
    public String toString() {
        return oo_2.a(text.StringBuilders.create("DownloadFailed(taskId="), this.taskId, ')');
    }
}
