// Stand-in for ExoPlayer's DefaultBandwidthMeter: keeps an initial estimate (nothing is measured).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
    public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1_000_000;
    private final long bitrateEstimate;

    private DefaultBandwidthMeter(long initialBitrateEstimate) { this.bitrateEstimate = initialBitrateEstimate; }

    /**
     * Always the initial estimate; ExoPlayer's meter updates it from measured transfers.
     */
    @Override public long getBitrateEstimate() { return bitrateEstimate; }

    public static final class Builder {
        private long initialBitrateEstimate = DEFAULT_INITIAL_BITRATE_ESTIMATE;

        public Builder(Context context) {}

        public Builder setInitialBitrateEstimate(long initialBitrateEstimate) {
            this.initialBitrateEstimate = initialBitrateEstimate;
            return this;
        }

        public DefaultBandwidthMeter build() { return new DefaultBandwidthMeter(initialBitrateEstimate); }
    }
}
