// Stand-in for the data transport's LogSourceMetrics: the drop records of one log source.
package com.google.android.datatransport.runtime.firebase.transport;

import java.util.List;

public final class LogSourceMetrics {
    private final String logSource;
    private final List<LogEventDropped> logEventDroppedList;

    public LogSourceMetrics(String logSource, List<LogEventDropped> logEventDroppedList) {
        this.logSource = logSource;
        this.logEventDroppedList = logEventDroppedList;
    }

    public String getLogSource() {
        return logSource;
    }

    public List<LogEventDropped> getLogEventDroppedList() {
        return logEventDroppedList;
    }
}
