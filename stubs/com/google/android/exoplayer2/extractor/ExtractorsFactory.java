// Stand-in for ExoPlayer's ExtractorsFactory (marker: the stand-ins extract nothing).
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
