// Stand-in for the data transport's ClientMetrics: the store's drop counts, size and upload window.
package com.google.android.datatransport.runtime.firebase.transport;

import java.util.ArrayList;
import java.util.List;

public final class ClientMetrics {
    private final TimeWindow window;
    private final List<LogSourceMetrics> logSourceMetricsList;
    private final GlobalMetrics globalMetrics;
    private final String appNamespace;

    public ClientMetrics(TimeWindow window, List<LogSourceMetrics> logSourceMetricsList, GlobalMetrics globalMetrics,
            String appNamespace) {
        this.window = window;
        this.logSourceMetricsList = logSourceMetricsList;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public TimeWindow getWindow() {
        return window;
    }

    public List<LogSourceMetrics> getLogSourceMetricsList() {
        return logSourceMetricsList;
    }

    public GlobalMetrics getGlobalMetrics() {
        return globalMetrics;
    }

    public String getAppNamespace() {
        return appNamespace;
    }

    /** Collects the parts of a snapshot; the store fills it in. */
    public static final class Builder {
        /**
         * The builder's parts are set through these public fields, whereas the library's
         * ClientMetrics.Builder takes them through setter methods such as setWindow and
         * setGlobalMetrics.
         */
        public TimeWindow uploadState;
        public final List<LogSourceMetrics> groups = new ArrayList<>();
        public GlobalMetrics storageMetrics;
        public String state = "";

        public ClientMetrics build() {
            return new ClientMetrics(uploadState, new ArrayList<>(groups), storageMetrics, state);
        }
    }
}
