// Stand-in for ExoPlayer's ThumbRating: unrated, or rated with a yes/no value.
package com.google.android.exoplayer2;

/**
 * No equals here, unlike ExoPlayer's: equal ratings compare by identity.
 */
public final class ThumbRating extends Rating {
    private final boolean rated;
    private final boolean isThumbsUp;

    public ThumbRating() {
        this.rated = false;
        this.isThumbsUp = false;
    }

    public ThumbRating(boolean isThumbsUp) {
        this.rated = true;
        this.isThumbsUp = isThumbsUp;
    }

    @Override
    public boolean isRated() {
        return rated;
    }

    public boolean isThumbsUp() {
        return isThumbsUp;
    }

    public static String keyForField(int field) {
        return Integer.toString(field, 36);
    }
}
