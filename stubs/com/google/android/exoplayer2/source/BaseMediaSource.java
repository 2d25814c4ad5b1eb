// Stand-in for ExoPlayer's BaseMediaSource: holds the media item and the DRM provider it was made with.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;

public abstract class BaseMediaSource implements MediaSource {
    private final MediaItem mediaItem;
    private final DrmSessionManagerProvider drmSessionManagerProvider;

    protected BaseMediaSource(MediaItem mediaItem, DrmSessionManagerProvider drmSessionManagerProvider) {
        this.mediaItem = mediaItem;
        this.drmSessionManagerProvider = drmSessionManagerProvider;
    }

    @Override public MediaItem getMediaItem() { return mediaItem; }

    public DrmSessionManagerProvider getDrmSessionManagerProvider() { return drmSessionManagerProvider; }
}
