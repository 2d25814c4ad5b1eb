// Stand-in for ExoPlayer's Mp3Extractor (reads nothing).
package com.google.android.exoplayer2.extractor.mp3;

import com.google.android.exoplayer2.extractor.Extractor;

public final class Mp3Extractor implements Extractor {
    private final int flags;
    private final long forcedFirstSampleTimestampUs;

    public Mp3Extractor(int flags, long forcedFirstSampleTimestampUs) {
        this.flags = flags;
        // Both arguments are kept and never read.
        this.forcedFirstSampleTimestampUs = forcedFirstSampleTimestampUs;
    }
}
