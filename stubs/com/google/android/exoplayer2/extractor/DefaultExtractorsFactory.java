// Stand-in for ExoPlayer's DefaultExtractorsFactory (marker: the stand-ins extract nothing).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
    public DefaultExtractorsFactory() {}
    @Override public Extractor[] createExtractors() { return new Extractor[0]; }
}
