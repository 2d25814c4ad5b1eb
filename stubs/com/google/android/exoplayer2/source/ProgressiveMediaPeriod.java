// Stand-in for ExoPlayer's ProgressiveMediaPeriod: the seek map and prepare bookkeeping of one stream.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.SeekMap;

public final class ProgressiveMediaPeriod {
    /** Told when the stream's duration, seekability or liveness become known or change. */
    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }

    /** Told once the period is prepared. */
    public interface Callback {
        void onPrepared(ProgressiveMediaPeriod mediaPeriod);
    }

    public final Listener listener;
    public Callback callback;
    public SeekMap timelineState;
    /** Stream metadata from the response headers; null when the stream has none. */
    public Object metadata;
    public long durationUs = C.TIME_UNSET;
    /** The stream's length in bytes; -1 when unknown. */
    public long length = -1;
    public boolean isLive;
    public int dataType = 1;
    public boolean prepared;

    public ProgressiveMediaPeriod(Listener listener) {
        this.listener = listener;
    }

    /** Finishes preparing once the seek map is known; runs once. */
    public void maybeFinishPrepare() {
        if (prepared || timelineState == null) return;
        prepared = true;
        if (callback != null) callback.onPrepared(this);
    }
}
