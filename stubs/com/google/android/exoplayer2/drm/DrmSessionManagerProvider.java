// Stand-in for ExoPlayer's DrmSessionManagerProvider: a session manager per media item.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.MediaItem;

public interface DrmSessionManagerProvider {
    DrmSessionManager get(MediaItem mediaItem);
}
