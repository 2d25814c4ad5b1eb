// Stand-in for the performance monitor's NetworkRequestMetric record (nothing is measured).
package com.google.firebase.perf.v1;

public final class NetworkRequestMetric {
}
