// Stand-in for ExoPlayer's PlaybackParameters (speed and pitch values).
package com.google.android.exoplayer2;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f);
    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed) { this(speed, 1f); }

    public PlaybackParameters(float speed, float pitch) {
        if (speed <= 0 || pitch <= 0) throw new IllegalArgumentException();
        this.speed = speed;
        this.pitch = pitch;
    }

    @Override public boolean equals(Object o) {
        return o instanceof PlaybackParameters && ((PlaybackParameters) o).speed == speed && ((PlaybackParameters) o).pitch == pitch;
    }
    @Override public int hashCode() { return 31 * Float.floatToIntBits(speed) + Float.floatToIntBits(pitch); }
    /**
     * ExoPlayer prints both values with two decimals, while this stub prints them in full.
     */
    @Override public String toString() { return "PlaybackParameters(speed=" + speed + ", pitch=" + pitch + ")"; }
}
