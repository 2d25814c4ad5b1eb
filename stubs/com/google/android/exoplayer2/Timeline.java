// Stand-in for ExoPlayer's Timeline: windows and periods of the current media, as plain values.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;

public abstract class Timeline {
    public static final Timeline EMPTY = new SinglePeriodTimeline(0, C.TIME_UNSET, false, false, true);

    public abstract int getWindowCount();
    public abstract Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs);
    public abstract int getPeriodCount();
    public abstract Period getPeriod(int periodIndex, Period period, boolean setIds);

    public final boolean isEmpty() { return getWindowCount() == 0; }

    public final Window getWindow(int windowIndex, Window window) { return getWindow(windowIndex, window, 0); }

    public final Period getPeriod(int periodIndex, Period period) { return getPeriod(periodIndex, period, false); }

    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == Player.REPEAT_MODE_ONE) return windowIndex;
        if (windowIndex == getWindowCount() - 1) return repeatMode == Player.REPEAT_MODE_ALL ? 0 : C.INDEX_UNSET;
        return windowIndex + 1;
    }

    public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == Player.REPEAT_MODE_ONE) return windowIndex;
        if (windowIndex == 0) return repeatMode == Player.REPEAT_MODE_ALL ? getWindowCount() - 1 : C.INDEX_UNSET;
        return windowIndex - 1;
    }

    public static final class Window {
        public Object manifest;
        public long windowStartTimeMs = C.TIME_UNSET;
        public boolean isSeekable;
        public boolean isDynamic;
        public boolean isLive;
        public long defaultPositionUs;
        public long durationUs = C.TIME_UNSET;
        public int firstPeriodIndex;
        public int lastPeriodIndex;
        public long positionInFirstPeriodUs;

        public Window() {}

        public long getDurationMs() { return C.usToMs(durationUs); }
        public long getDefaultPositionMs() { return C.usToMs(defaultPositionUs); }
        public long getPositionInFirstPeriodMs() { return C.usToMs(positionInFirstPeriodUs); }
    }

    public static final class Period {
        public Object id;
        public Object uid;
        public int windowIndex;
        public long durationUs = C.TIME_UNSET;
        public long positionInWindowUs;
        public AdPlaybackState adPlaybackState = AdPlaybackState.NONE;

        public Period() {}

        public long getDurationMs() { return C.usToMs(durationUs); }
        public long getPositionInWindowMs() { return C.usToMs(positionInWindowUs); }
        public int getAdGroupCount() { return adPlaybackState.adGroupCount; }
        public long getAdGroupTimeUs(int adGroupIndex) { return adPlaybackState.getAdGroup(adGroupIndex).timeUs; }
    }

    /** One window of one period: what a single media item gives. */
    public static final class SinglePeriodTimeline extends Timeline {
        private final long positionInWindowUs, durationUs;
        private final boolean isSeekable, isDynamic, empty;

        public SinglePeriodTimeline(long positionInWindowUs, long durationUs, boolean isSeekable, boolean isDynamic) {
            this(positionInWindowUs, durationUs, isSeekable, isDynamic, false);
        }

        SinglePeriodTimeline(long positionInWindowUs, long durationUs, boolean isSeekable, boolean isDynamic, boolean empty) {
            this.positionInWindowUs = positionInWindowUs; this.durationUs = durationUs;
            this.isSeekable = isSeekable; this.isDynamic = isDynamic; this.empty = empty;
        }

        @Override public int getWindowCount() { return empty ? 0 : 1; }
        @Override public int getPeriodCount() { return empty ? 0 : 1; }

        @Override public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
            if (empty || windowIndex != 0) throw new IndexOutOfBoundsException(String.valueOf(windowIndex));
            window.durationUs = durationUs; window.isSeekable = isSeekable; window.isDynamic = isDynamic; window.isLive = isDynamic;
            window.firstPeriodIndex = 0; window.lastPeriodIndex = 0; window.positionInFirstPeriodUs = positionInWindowUs;
            window.defaultPositionUs = 0;
            return window;
        }

        @Override public Period getPeriod(int periodIndex, Period period, boolean setIds) {
            if (empty || periodIndex != 0) throw new IndexOutOfBoundsException(String.valueOf(periodIndex));
            period.windowIndex = 0; period.positionInWindowUs = -positionInWindowUs;
            period.durationUs = durationUs == C.TIME_UNSET ? C.TIME_UNSET : durationUs + positionInWindowUs;
            period.adPlaybackState = AdPlaybackState.NONE;
            return period;
        }
    }
}
