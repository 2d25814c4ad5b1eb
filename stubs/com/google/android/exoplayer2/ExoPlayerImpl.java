// Stand-in for ExoPlayer's player implementation side that applies playback info updates.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaPeriodId;

import java.util.ArrayList;
import java.util.List;

public final class ExoPlayerImpl {
    /** One playlist item's source, with the timeline it last reported. */
    public static final class MediaSourceHolderSnapshot {
        public final Object uid;
        public Timeline timeline;

        public MediaSourceHolderSnapshot(Object uid, Timeline timeline) {
            this.uid = uid;
            this.timeline = timeline;
        }
    }

    public final List<MediaSourceHolderSnapshot> mediaSourceHolders = new ArrayList<>();
    public PlaybackInfo playbackInfo;
    public int pendingOperationAcks;
    public boolean hasPendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingPlayWhenReadyChangeReason;
    public int maskingWindowIndex = C.INDEX_UNSET;
    public long maskingWindowPositionMs;
    /** The position of the last reported discontinuity, in microseconds; C.TIME_UNSET when none. */
    public long lastDiscontinuityPositionUs = C.TIME_UNSET;

    public ExoPlayerImpl(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    /**
     * The window position of a position in a period. The stand-in's periods start at the start of
     * their window, so the position stays as it is.
     */
    public long resolvePosition(Timeline timeline, MediaPeriodId periodId, long positionUs) {
        return positionUs;
    }

    /** Takes the new playback info; a reported discontinuity keeps its position. */
    public void updatePlaybackInfo(PlaybackInfo playbackInfo, int timelineChangeReason, int playWhenReadyChangeReason,
                                   boolean seekProcessed, boolean positionDiscontinuity, int discontinuityReason,
                                   long discontinuityWindowStartPositionUs, int ignored) {
        this.playbackInfo = playbackInfo;
        if (positionDiscontinuity) {
            lastDiscontinuityPositionUs = discontinuityWindowStartPositionUs;
        }
    }
}
