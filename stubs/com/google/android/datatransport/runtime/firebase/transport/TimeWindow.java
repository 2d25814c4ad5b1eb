// Stand-in for the data transport's TimeWindow: the period the client metrics cover.
package com.google.android.datatransport.runtime.firebase.transport;

public final class TimeWindow {
    private final long startMs;
    private final long endMs;

    public TimeWindow(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    public long getStartMs() {
        return startMs;
    }

    public long getEndMs() {
        return endMs;
    }
}
