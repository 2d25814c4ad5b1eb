// Stand-in for the performance monitor's GaugeMetric record (nothing is measured).
package com.google.firebase.perf.v1;

public final class GaugeMetric {
}
