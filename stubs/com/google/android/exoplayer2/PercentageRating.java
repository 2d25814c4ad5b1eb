// Stand-in for ExoPlayer's PercentageRating: unrated, or a percentage from 0 to 100.
package com.google.android.exoplayer2;

/**
 * Equality here is identity, while ExoPlayer compares the percentages.
 */
public final class PercentageRating extends Rating {
    private final float percent;

    public PercentageRating() {
        percent = -1.0f;
    }

    public PercentageRating(float percent) {
        if (percent < 0.0f || percent > 100.0f) {
            throw new IllegalArgumentException("percent must be in [0, 100]");
        }
        this.percent = percent;
    }

    @Override
    public boolean isRated() {
        return percent != -1.0f;
    }

    public float getPercent() {
        return percent;
    }

    public static String keyForField(int field) {
        return Integer.toString(field, 36);
    }
}
