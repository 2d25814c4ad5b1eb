// Stand-in for ExoPlayer's Timeline: windows and periods of the current media, as plain values.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;

public abstract class Timeline implements Bundleable {
    public static final Timeline EMPTY = new SinglePeriodTimeline(0, C.TIME_UNSET, false, false, true);

    public abstract int getWindowCount();
    public abstract Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs);
    public abstract int getPeriodCount();
    public abstract Period getPeriod(int periodIndex, Period period, boolean setIds);

    public final boolean isEmpty() { return getWindowCount() == 0; }

    public final Window getWindow(int windowIndex, Window window) { return getWindow(windowIndex, window, 0); }

    public final Period getPeriod(int periodIndex, Period period) { return getPeriod(periodIndex, period, false); }

    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        // Unlike ExoPlayer, which throws on an unknown repeat mode, this stub treats it as off and
        // ignores shuffle.
        if (repeatMode == Player.REPEAT_MODE_ONE) return windowIndex;
        if (windowIndex == getWindowCount() - 1) return repeatMode == Player.REPEAT_MODE_ALL ? 0 : C.INDEX_UNSET;
        return windowIndex + 1;
    }

    public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == Player.REPEAT_MODE_ONE) return windowIndex;
        if (windowIndex == 0) return repeatMode == Player.REPEAT_MODE_ALL ? getWindowCount() - 1 : C.INDEX_UNSET;
        return windowIndex - 1;
    }

    /** Bundle key of a field: its number in base 36. */
    public static String keyForField(int field) { return Integer.toString(field, 36); }

    /** Rebuilds the list of objects behind a bundle-list binder. */
    public static <T extends Bundleable> com.google.common.collect.ImmutableList<T> fromBundleListRetriever(Bundleable.Creator<T> creator, android.os.IBinder binder) {
        if (binder == null) return com.google.common.collect.ImmutableList.of();
        com.google.common.collect.ImmutableList.Builder<T> builder = com.google.common.collect.ImmutableList.builder();
        for (android.os.Bundle bundle : BundleListRetriever.getList(binder)) builder.add(creator.fromBundle(bundle));
        return builder.build();
    }

    /** A timeline rebuilt from a bundle: its windows, periods and shuffle order. */
    public static final class RemotableTimeline extends Timeline {
        private final com.google.common.collect.ImmutableList<Window> windows;
        private final com.google.common.collect.ImmutableList<Period> periods;
        /**
         * Never read: ExoPlayer's RemotableTimeline walks these indices when shuffle is on, this
         * stub does not.
         */
        private final int[] shuffledWindowIndices;

        public RemotableTimeline(com.google.common.collect.ImmutableList<Window> windows, com.google.common.collect.ImmutableList<Period> periods, int[] shuffledWindowIndices) {
            this.windows = windows;
            this.periods = periods;
            this.shuffledWindowIndices = shuffledWindowIndices;
        }

        @Override public int getWindowCount() { return windows.size(); }
        /**
         * Returns the stored object and leaves the passed one untouched, unlike ExoPlayer, which
         * copies values into it.
         */
        @Override public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) { return windows.get(windowIndex); }
        @Override public int getPeriodCount() { return periods.size(); }
        @Override public Period getPeriod(int periodIndex, Period period, boolean setIds) { return periods.get(periodIndex); }
    }

    public static final class Window implements Bundleable {
        /** Rebuilds a window from its duration and flags. */
        public static final Creator<Window> CREATOR = bundle -> {
            Window window = new Window();
            // Restores only these fields; ExoPlayer's Window also restores default position and
            // more, which stay at defaults here.
            window.durationUs = bundle.getLong(keyForField(11), C.TIME_UNSET);
            window.isSeekable = bundle.getBoolean(keyForField(5), false);
            window.isDynamic = bundle.getBoolean(keyForField(6), false);
            window.firstPeriodIndex = bundle.getInt(keyForField(12), 0);
            window.lastPeriodIndex = bundle.getInt(keyForField(13), 0);
            return window;
        };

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

    public static final class Period implements Bundleable {
        /** Rebuilds a period from its window index, duration and position. */
        public static final Creator<Period> CREATOR = bundle -> {
            Period period = new Period();
            // Ad state is not read back, so a restored period has none, unlike ExoPlayer.
            period.windowIndex = bundle.getInt(keyForField(0), 0);
            period.durationUs = bundle.getLong(keyForField(1), C.TIME_UNSET);
            period.positionInWindowUs = bundle.getLong(keyForField(2), 0);
            return period;
        };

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

        /**
         * The projection argument is ignored and default position is 0, unlike ExoPlayer, which
         * may shift it.
         */
        @Override public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
            if (empty || windowIndex != 0) throw new IndexOutOfBoundsException(String.valueOf(windowIndex));
            window.durationUs = durationUs; window.isSeekable = isSeekable; window.isDynamic = isDynamic; window.isLive = isDynamic;
            window.firstPeriodIndex = 0; window.lastPeriodIndex = 0; window.positionInFirstPeriodUs = positionInWindowUs;
            window.defaultPositionUs = 0;
            return window;
        }

        /**
         * setIds is ignored and id and uid stay unset, while ExoPlayer fills them when it is true.
         */
        @Override public Period getPeriod(int periodIndex, Period period, boolean setIds) {
            if (empty || periodIndex != 0) throw new IndexOutOfBoundsException(String.valueOf(periodIndex));
            period.windowIndex = 0; period.positionInWindowUs = -positionInWindowUs;
            period.durationUs = durationUs == C.TIME_UNSET ? C.TIME_UNSET : durationUs + positionInWindowUs;
            period.adPlaybackState = AdPlaybackState.NONE;
            return period;
        }
    }
}
