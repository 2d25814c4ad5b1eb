// Stand-in for ExoPlayer's VideoSize: width, height, rotation and pixel ratio.
package com.google.android.exoplayer2.video;

public final class VideoSize implements com.google.android.exoplayer2.Bundleable {
    /** Bundle key of a field: its number in base 36. */
    public static String keyForField(int field) { return Integer.toString(field, 36); }
    public static final VideoSize UNKNOWN = new VideoSize(0, 0);
    public final int width;
    public final int height;
    public final int unappliedRotationDegrees;
    public final float pixelWidthHeightRatio;

    public VideoSize(int width, int height) { this(width, height, 0, 1f); }

    public VideoSize(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = unappliedRotationDegrees;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }
}
