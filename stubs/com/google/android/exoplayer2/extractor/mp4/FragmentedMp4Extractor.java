// Stand-in for ExoPlayer's FragmentedMp4Extractor (reads nothing).
package com.google.android.exoplayer2.extractor.mp4;

import com.google.android.exoplayer2.extractor.Extractor;

public final class FragmentedMp4Extractor implements Extractor {
    private final int flags;

    public FragmentedMp4Extractor(int flags) {
        // Flags are kept but never read.
        this.flags = flags;
    }
}
