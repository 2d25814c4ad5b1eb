// Stand-in for ExoPlayer's TrackGroup: formats of one group of tracks.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public final class TrackGroup implements com.google.android.exoplayer2.Bundleable {
    /** Rebuilds a group from the format ids stored in field 0. */
    public static final Creator<TrackGroup> CREATOR = bundle -> {
        // Restores only format ids, and a missing or empty list gives one blank format; ExoPlayer
        // restores full formats.
        java.util.ArrayList<String> ids = bundle.getStringArrayList(Integer.toString(0, 36));
        if (ids == null || ids.isEmpty()) return new TrackGroup(new Format.Builder().build());
        Format[] formats = new Format[ids.size()];
        for (int i = 0; i < formats.length; i++) formats[i] = new Format.Builder().setId(ids.get(i)).build();
        return new TrackGroup(formats);
    };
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
