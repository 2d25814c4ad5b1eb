// Stand-in for ExoPlayer's TrackGroup: formats of one group of tracks.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public final class TrackGroup {
    public final int length;
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        if (formats.length == 0) throw new IllegalArgumentException("no formats");
        this.formats = formats;
        this.length = formats.length;
    }

    public Format getFormat(int index) { return formats[index]; }

    public int indexOf(Format format) {
        for (int i = 0; i < formats.length; i++) if (formats[i] == format) return i;
        return -1;
    }
}
