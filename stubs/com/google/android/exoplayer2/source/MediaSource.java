// Stand-in for ExoPlayer's MediaSource: a media item to be played (the stand-in player loads nothing).
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

public interface MediaSource {
    MediaItem getMediaItem();
}
