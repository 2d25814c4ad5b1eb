// Stand-in for ExoPlayer's MediaSourceEventListener: load events of a media source.
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {
    default void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    /** The window and period the events of a source belong to. */
    final class EventDispatcher {
        public final int windowIndex;
        public final MediaPeriodId mediaPeriodId;

        public EventDispatcher(int windowIndex, MediaPeriodId mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }
    }
}
