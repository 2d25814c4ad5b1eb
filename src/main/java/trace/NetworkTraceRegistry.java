package trace;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.util.bundle.ElapsedTimer;

/**
 * Collects memory samples of this process for performance traces: the Java heap in use, in
 * kilobytes, at the wall time of the sample's timer.
 */
public final class NetworkTraceRegistry {
    /** One memory reading: when it was taken (microseconds) and the heap in use (kilobytes). */
    public static final class Sample {
        public final long timestampMicros;
        public final long usedHeapKb;

        public Sample(long timestampMicros, long usedHeapKb) {
            this.timestampMicros = timestampMicros;
            this.usedHeapKb = usedHeapKb;
        }
    }

    public final ConcurrentLinkedQueue<Sample> samples = new ConcurrentLinkedQueue<>();

    /** A sample taken now; null without a timer to date it. */
    public Sample collectSample(ElapsedTimer timer) {
        if (timer == null) {
            return null;
        }
        Runtime runtime = Runtime.getRuntime();
        long usedBytes = runtime.totalMemory() - runtime.freeMemory();
        return new Sample(timer.wallTimeMicros + timer.elapsedMicros(), usedBytes / 1024L);
    }
}
