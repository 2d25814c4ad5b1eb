// Stand-in for ExoPlayer's VideoListener: video size and first frame callbacks (both forms of the size callback).
package com.google.android.exoplayer2.video;

public interface VideoListener {
    /** The stand-in player calls this form; it forwards to the four-argument form. */
    default void onVideoSizeChanged(VideoSize videoSize) {
        onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio);
    }

    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}

    default void onRenderedFirstFrame() {}
}
