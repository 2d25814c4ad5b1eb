// Stand-in for ExoPlayer's SeekMap: a stream's duration and whether it can be seeked.
package com.google.android.exoplayer2.extractor;

public interface SeekMap {
    boolean isSeekable();

    long getDurationUs();

    /** A stream that cannot be seeked: playback only starts at startPosition. */
    final class Unseekable implements SeekMap {
        private final long durationUs;
        public final long startPosition;

        public Unseekable(long durationUs, long startPosition) {
            this.durationUs = durationUs;
            this.startPosition = startPosition;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }
    }
}
