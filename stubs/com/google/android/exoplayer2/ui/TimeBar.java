// Stand-in for ExoPlayer's TimeBar: the scrub listener the controls implement.
package com.google.android.exoplayer2.ui;

public interface TimeBar {
    interface OnScrubListener {
        void onScrubStart(TimeBar timeBar, long position);
        void onScrubMove(TimeBar timeBar, long position);
        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }

    void addListener(OnScrubListener listener);
    void removeListener(OnScrubListener listener);
    void setPosition(long position);
    void setBufferedPosition(long bufferedPosition);
    void setDuration(long duration);
    void setEnabled(boolean enabled);
    void setAdGroupTimesMs(long[] adGroupTimesMs, boolean[] playedAdGroups, int adGroupCount);
}
