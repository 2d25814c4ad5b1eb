// Stand-in for ExoPlayer's ExtractorsFactory: creates the extractors to try on a stream.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
    /** Creates no extractors. */
    ExtractorsFactory EMPTY = () -> new Extractor[] {};

    Extractor[] createExtractors();
}
