// Stand-in for the performance monitor's TransportManager: takes metric records and sends nothing.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;

public final class TransportManager {
    public static final AndroidLogger logger = AndroidLogger.getInstance();

    private int loggedCount;

    /** Takes one record; the stand-in only counts it. */
    public void syncLog(PerfMetric.Builder builder, ApplicationProcessState appState) {
        builder.build();
        loggedCount++;
    }

    public int getLoggedCount() {
        return loggedCount;
    }
}
