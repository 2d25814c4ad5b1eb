// Stand-in for ExoPlayer's HeartRating: unrated, or rated with a yes/no value.
package com.google.android.exoplayer2;

/**
 * Equality here is identity, while ExoPlayer compares the rated and heart values.
 */
public final class HeartRating extends Rating {
    private final boolean rated;
    private final boolean isHeart;

    public HeartRating() {
        this.rated = false;
        this.isHeart = false;
    }

    public HeartRating(boolean isHeart) {
        this.rated = true;
        this.isHeart = isHeart;
    }

    @Override
    public boolean isRated() {
        return rated;
    }

    public boolean isHeart() {
        return isHeart;
    }

    public static String keyForField(int field) {
        return Integer.toString(field, 36);
    }
}
