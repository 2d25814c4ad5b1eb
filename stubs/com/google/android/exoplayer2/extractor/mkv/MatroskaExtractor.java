// Stand-in for ExoPlayer's MatroskaExtractor (reads nothing).
package com.google.android.exoplayer2.extractor.mkv;

import com.google.android.exoplayer2.extractor.Extractor;

public final class MatroskaExtractor implements Extractor {
    private final int flags;

    public MatroskaExtractor(int flags) {
        // Flags are kept but never read.
        this.flags = flags;
    }
}
