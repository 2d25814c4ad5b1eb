// Stand-in for ExoPlayer's HlsMasterPlaylist: its base uri.
package com.google.android.exoplayer2.source.hls.playlist;

public final class HlsMasterPlaylist {
    public final String baseUri;

    public HlsMasterPlaylist(String baseUri) { this.baseUri = baseUri; }
}
