// Stand-in for ExoPlayer's MediaSourceFactory: makes a MediaSource for a MediaItem.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;

public interface MediaSourceFactory {
    MediaSourceFactory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider);
    MediaSource createMediaSource(MediaItem mediaItem);
}
