/*
 * Event reporting that a download task finished, together with the URI of the downloaded file. It
 * is a value type: equality, hash and text form all come from the task id and the URI.
 */
package app.download.events;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

public final class DownloadComplete extends DownloadEvent {
    public final long taskId;
    public final Uri fileUri;

    public DownloadComplete(long taskId, Uri fileUri) {
        // The base class gets the same id. This class keeps its own copy, which is what the
        // overridden getTaskId returns.
        super(taskId, null);
        this.taskId = taskId;
        this.fileUri = fileUri;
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
        if (!(other instanceof DownloadComplete)) {
            return false;
        }
        DownloadComplete otherComplete = (DownloadComplete) other;
        if (this.taskId != otherComplete.taskId) {
            return false;
        }
        // Intrinsics.areEqual compares the two URIs with null handled on both sides.
        return Intrinsics.areEqual(this.fileUri, otherComplete.fileUri);
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier combination. For task id 1, Long.hashCode gives 1, so the result
        // is 31 plus the URI's hash.
        return (Long.hashCode(this.taskId) * 31) + this.fileUri.hashCode();
    }

    @Override
    public String toString() {
        return text.StringBuilders.create("DownloadComplete(taskId=").append(this.taskId).append(", fileUri=")
                .append(this.fileUri).append(')').toString();
    }
}
