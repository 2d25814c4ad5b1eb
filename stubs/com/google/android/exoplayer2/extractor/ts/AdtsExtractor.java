// Stand-in for ExoPlayer's AdtsExtractor (reads nothing).
package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.extractor.Extractor;

public final class AdtsExtractor implements Extractor {
    private final int flags;

    public AdtsExtractor(int flags) {
        this.flags = flags;
    }
}
