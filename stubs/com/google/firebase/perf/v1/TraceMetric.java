// Stand-in for the performance monitor's TraceMetric record (nothing is measured).
package com.google.firebase.perf.v1;

public final class TraceMetric {
}
