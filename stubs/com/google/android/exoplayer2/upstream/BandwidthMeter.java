// Stand-in for ExoPlayer's BandwidthMeter: the current estimate.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
    long getBitrateEstimate();
}
