// Stand-in for ExoPlayer's VideoFrameReleaseHelper: the display's vsync timing that frame releases are aligned to.
package com.google.android.exoplayer2.video;

import android.view.Display;

public final class VideoFrameReleaseHelper {
    /** Unknown timing. */
    public static final long C_TIME_UNSET = Long.MIN_VALUE + 1;

    /** The vsync period in nanoseconds, or C_TIME_UNSET. */
    public long vsyncDurationNs = C_TIME_UNSET;
    /** How far before a vsync a frame is released, in nanoseconds, or C_TIME_UNSET. */
    public long vsyncOffsetNs = C_TIME_UNSET;

    /** Reports the default display. */
    public interface DisplayHelper {
        /** Told the default display, or null when it cannot be queried. */
        interface Listener {
            void onDefaultDisplayChanged(Display defaultDisplay);
        }
    }
}
