// Stand-in for ExoPlayer's DefaultLoadControl (buffer durations kept as values).
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
    public static final int DEFAULT_MIN_BUFFER_MS = 50_000;
    public static final int DEFAULT_MAX_BUFFER_MS = 50_000;
    public static final int DEFAULT_BUFFER_FOR_PLAYBACK_MS = 2500;
    public static final int DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5000;
    final int minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs;

    public DefaultLoadControl() {
        this(DEFAULT_MIN_BUFFER_MS, DEFAULT_MAX_BUFFER_MS, DEFAULT_BUFFER_FOR_PLAYBACK_MS, DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS);
    }

    DefaultLoadControl(int min, int max, int forPlayback, int afterRebuffer) {
        minBufferMs = min; maxBufferMs = max; bufferForPlaybackMs = forPlayback; bufferForPlaybackAfterRebufferMs = afterRebuffer;
    }

    public static final class Builder {
        private int min = DEFAULT_MIN_BUFFER_MS, max = DEFAULT_MAX_BUFFER_MS, forPlayback = DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                afterRebuffer = DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS;

        /**
         * Takes the durations without checks; ExoPlayer throws IllegalArgumentException when one
         * is negative or out of order, such as a maximum below the minimum.
         */
        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) {
            min = minBufferMs; max = maxBufferMs; forPlayback = bufferForPlaybackMs; afterRebuffer = bufferForPlaybackAfterRebufferMs;
            return this;
        }

        public DefaultLoadControl build() { return new DefaultLoadControl(min, max, forPlayback, afterRebuffer); }
    }
}
