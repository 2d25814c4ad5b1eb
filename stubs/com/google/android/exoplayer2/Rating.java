// Stand-in for ExoPlayer's Rating: base of the user and overall ratings of a media item.
package com.google.android.exoplayer2;

import android.os.Bundle;

public abstract class Rating implements Bundleable {
    static final int TYPE_HEART = 0;
    static final int TYPE_THUMB = 3;

    /** Rebuilds the rating by the type stored in field 0. */
    public static final Creator<Rating> CREATOR = bundle -> {
        int type = bundle.getInt(Integer.toString(0, 36), -1);
        boolean rated = bundle.getBoolean(Integer.toString(1, 36), false);
        boolean value = bundle.getBoolean(Integer.toString(2, 36), false);
        switch (type) {
            case TYPE_HEART:
                return rated ? new HeartRating(value) : new HeartRating();
            case TYPE_THUMB:
                return rated ? new ThumbRating(value) : new ThumbRating();
            default:
                throw new IllegalArgumentException("Unknown rating type: " + type);
        }
    };

    public abstract boolean isRated();

    static String keyForField(int field) {
        return Integer.toString(field, 36);
    }
}
