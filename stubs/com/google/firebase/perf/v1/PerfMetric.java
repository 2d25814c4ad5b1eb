// Stand-in for the performance monitor's PerfMetric: one metric record of a kind.
package com.google.firebase.perf.v1;

public final class PerfMetric {
    private NetworkRequestMetric networkRequestMetric;
    private TraceMetric traceMetric;
    private GaugeMetric gaugeMetric;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setNetworkRequestMetric(PerfMetric metric, NetworkRequestMetric value) {
        metric.networkRequestMetric = value;
    }

    public static void setTraceMetric(PerfMetric metric, TraceMetric value) {
        metric.traceMetric = value;
    }

    public static void setGaugeMetric(PerfMetric metric, GaugeMetric value) {
        metric.gaugeMetric = value;
    }

    public boolean hasNetworkRequestMetric() {
        return networkRequestMetric != null;
    }

    public boolean hasTraceMetric() {
        return traceMetric != null;
    }

    public boolean hasGaugeMetric() {
        return gaugeMetric != null;
    }

    /** Builds a record; the record under construction is {@link #instance}. */
    public static final class Builder {
        public PerfMetric instance = new PerfMetric();

        /** Gives the builder its own copy of the record before it is changed. */
        public void copyOnWrite() {
            PerfMetric copy = new PerfMetric();
            copy.networkRequestMetric = instance.networkRequestMetric;
            copy.traceMetric = instance.traceMetric;
            copy.gaugeMetric = instance.gaugeMetric;
            instance = copy;
        }

        public PerfMetric build() {
            return instance;
        }
    }
}
