// Stand-in for the data transport's BatchedLogRequest: the log requests sent in one upload.
package com.google.android.datatransport.cct.internal;

import java.util.List;

public final class BatchedLogRequest {
    private final List<Object> logRequests;

    public BatchedLogRequest(List<Object> logRequests) {
        this.logRequests = logRequests;
    }

    public List<Object> getLogRequests() {
        return logRequests;
    }
}
