package trace;

import android.os.Process;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.util.bundle.ElapsedTimer;

/**
 * Collects CPU time samples of this process for performance traces. Each sample pairs the wall
 * time of its timer with the CPU time the process has used so far.
 */
public final class TraceRegistry {
    /** One CPU reading: when it was taken and the process CPU time by then, both in microseconds. */
    public static final class Sample {
        public final long timestampMicros;
        public final long cpuTimeMicros;

        public Sample(long timestampMicros, long cpuTimeMicros) {
            this.timestampMicros = timestampMicros;
            this.cpuTimeMicros = cpuTimeMicros;
        }
    }

    public final ConcurrentLinkedQueue<Sample> samples = new ConcurrentLinkedQueue<>();

    /** A sample taken now; null without a timer to date it. */
    public Sample collectSample(ElapsedTimer timer) {
        if (timer == null) {
            return null;
        }
        return new Sample(timer.wallTimeMicros + timer.elapsedMicros(), Process.getElapsedCpuTime() * 1000L);
    }
}
