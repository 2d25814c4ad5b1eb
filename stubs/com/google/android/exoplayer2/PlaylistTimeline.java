// Stand-in for ExoPlayer's PlaylistTimeline: the timelines of the playlist's items one after another.
package com.google.android.exoplayer2;

public final class PlaylistTimeline extends Timeline {
    public final Timeline[] timelines;

    public PlaylistTimeline(Timeline[] timelines) {
        this.timelines = timelines;
    }

    @Override
    public int getWindowCount() {
        int count = 0;
        for (Timeline timeline : timelines) count += timeline.getWindowCount();
        return count;
    }

    @Override
    public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        int periodOffset = 0;
        for (Timeline timeline : timelines) {
            if (windowIndex < timeline.getWindowCount()) {
                timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
                window.firstPeriodIndex += periodOffset;
                window.lastPeriodIndex += periodOffset;
                return window;
            }
            windowIndex -= timeline.getWindowCount();
            periodOffset += timeline.getPeriodCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getPeriodCount() {
        int count = 0;
        for (Timeline timeline : timelines) count += timeline.getPeriodCount();
        return count;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        int windowOffset = 0;
        for (Timeline timeline : timelines) {
            if (periodIndex < timeline.getPeriodCount()) {
                // Period and window uids are passed on from the child unchanged in this stub,
                // whereas ExoPlayer's concatenated timeline combines them with the child's uid.
                timeline.getPeriod(periodIndex, period, setIds);
                period.windowIndex += windowOffset;
                return period;
            }
            periodIndex -= timeline.getPeriodCount();
            windowOffset += timeline.getWindowCount();
        }
        throw new IndexOutOfBoundsException();
    }
}
