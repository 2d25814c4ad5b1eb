// Stand-in for the data transport's ClientHealthMetricsStore: the store's health metrics (drops, size).
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;

public interface ClientHealthMetricsStore {
    ClientMetrics loadClientMetrics();
}
