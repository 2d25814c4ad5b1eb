// Stand-in for ExoPlayer's ProgressiveMediaExtractor: only its Factory type, which nothing here calls.
package com.google.android.exoplayer2.source;

public interface ProgressiveMediaExtractor {
    /** Makes the extractor of a progressive source (no member is called here). */
    interface Factory {
    }
}
