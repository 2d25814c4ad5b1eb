// Stand-in for ExoPlayer's ExoPlayer interface: setting a media source and reading renderer types.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
    void setMediaSource(MediaSource mediaSource);
    void setMediaSource(MediaSource mediaSource, boolean resetPosition);
    void setMediaSource(MediaSource mediaSource, long startPositionMs);
    int getRendererCount();
    int getRendererType(int index);
}
