// Stand-in for ExoPlayer's PlaybackInfo: the timeline, the playing period and its positions.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaPeriodId;

public final class PlaybackInfo {
    public final Timeline timeline;
    public final MediaPeriodId periodId;
    /** The position asked for when this period was started, in microseconds. */
    public final long requestedPosition;
    /** The current playback position in the period, in microseconds. */
    public final long position;

    public PlaybackInfo(Timeline timeline, MediaPeriodId periodId, long requestedPosition, long position) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedPosition = requestedPosition;
        this.position = position;
    }
}
