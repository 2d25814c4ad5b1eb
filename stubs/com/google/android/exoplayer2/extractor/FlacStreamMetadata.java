// Stand-in for ExoPlayer's FlacStreamMetadata: sample rate and length of a FLAC stream.
package com.google.android.exoplayer2.extractor;

public final class FlacStreamMetadata {
    public final int sampleRate;
    /** Total number of samples, or 0 when unknown. */
    public final long totalSamples;

    public FlacStreamMetadata(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }

    /** The sample at the time, kept within the stream when its length is known. */
    public long getSampleNumber(long timeUs) {
        long sample = timeUs * sampleRate / 1000000L;
        if (totalSamples > 0) {
            sample = Math.min(sample, totalSamples - 1);
        }
        return Math.max(0L, sample);
    }
}
