// Stand-in for ExoPlayer's FlvExtractor (reads nothing).
package com.google.android.exoplayer2.extractor.flv;

import com.google.android.exoplayer2.extractor.Extractor;

public final class FlvExtractor implements Extractor {

    public FlvExtractor() {

    }
}
