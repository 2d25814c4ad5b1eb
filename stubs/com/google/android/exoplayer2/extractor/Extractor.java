// Stand-in for ExoPlayer's Extractor: a container format reader (the stand-ins read nothing).
package com.google.android.exoplayer2.extractor;

public interface Extractor {
    default void release() {
    }
}
