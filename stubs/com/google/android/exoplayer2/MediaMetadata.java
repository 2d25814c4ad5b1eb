// Stand-in for ExoPlayer's MediaMetadata (title of the current item).
package com.google.android.exoplayer2;

public final class MediaMetadata {
    public static final MediaMetadata EMPTY = new MediaMetadata(null);
    public final CharSequence title;

    public MediaMetadata(CharSequence title) { this.title = title; }
}
