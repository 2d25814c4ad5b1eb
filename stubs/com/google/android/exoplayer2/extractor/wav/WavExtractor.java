// Stand-in for ExoPlayer's WavExtractor (reads nothing).
package com.google.android.exoplayer2.extractor.wav;

import com.google.android.exoplayer2.extractor.Extractor;

public final class WavExtractor implements Extractor {

    public WavExtractor() {

    }
}
