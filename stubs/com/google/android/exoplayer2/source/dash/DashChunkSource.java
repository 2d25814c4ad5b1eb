// Stand-in for ExoPlayer's DashChunkSource (only its Factory type is used).
package com.google.android.exoplayer2.source.dash;

public interface DashChunkSource {
    interface Factory {}
}
