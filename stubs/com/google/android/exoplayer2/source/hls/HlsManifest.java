// Stand-in for ExoPlayer's HlsManifest: the master playlist of an HLS stream.
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;

public final class HlsManifest {
    public final HlsMasterPlaylist masterPlaylist;

    public HlsManifest(HlsMasterPlaylist masterPlaylist) { this.masterPlaylist = masterPlaylist; }
}
