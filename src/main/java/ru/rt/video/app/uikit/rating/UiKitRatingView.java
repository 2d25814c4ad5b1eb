/*
 * Picks a mobile or TV layout from a styled attribute, inflates it into this frame, and hides the
 * view and its three rating groups until ratings arrive. updateRatings sends each value through
 * bindRatingValue, which shows a group and its text only for a positive rating, and counts how
 * many were shown. Spacers between groups are reset to visible on every update, hidden next to a
 * missing rating, and both hidden when exactly one rating shows. The view stays hidden when no
 * rating is positive, and setColor tints the titles, values and two icons.
 */
package ru.rt.video.app.uikit.rating;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.attrs.StyleableAttrs;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class UiKitRatingView extends FrameLayout {

    public UiKitRatingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        int layout = R.layout.uikit_rating_layout_mobile;

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.UiKitRating, 0, 0);
        try {
            // Attribute index 0 of the UiKitRating styleable; any nonzero value selects the TV
            // layout, and 0 or an absent attribute keeps the mobile one.
            int type = styledAttributes.getInt(0, 0);
            if (type != 0) {
                layout = R.layout.uikit_rating_layout_tv;
            }
        } finally {
            // Recycling in finally returns the TypedArray to the pool even if reading the
            // attribute throws.
            styledAttributes.recycle();
        }

        // Inflating with this as root attaches the layout's children here, which is what lets the
        // findViewById lookups below and in later methods resolve.
        inflate(context, layout, this);
        final Group winkGroup = (Group) findViewById(R.id.winkRatingGroup);
        winkGroup.setVisibility(GONE);
        final Group kinopoiskGroup = (Group) findViewById(R.id.kinopoiskRatingGroup);
        kinopoiskGroup.setVisibility(GONE);
        final Group imdbGroup = (Group) findViewById(R.id.imdbRatingGroup);
        imdbGroup.setVisibility(GONE);

        // The whole view starts hidden, so nothing is drawn until updateRatings finds at least one
        // positive value.
        this.setVisibility(GONE);
    }

    // Each set bit of the mask replaces the matching rating with zero.
    public static void updateRatings$default(UiKitRatingView resetRatings, Float f, Float f2, Float f3, int i) {
        if ((i & 1) != 0) {
            f = 0.0f;
        }
        if ((i & 2) != 0) {
            f2 = 0.0f;
        }
        if ((i & 4) != 0) {
            f3 = 0.0f;
        }
        // A zeroed rating is hidden, because bindRatingValue binds only values above zero; mask 5
        // (bits 1 and 4) hides the first and third ratings and keeps the second as given.
        resetRatings.updateRatings(f, f2, f3);
    }

    public final boolean bindRatingValue(Float rating, TextView uiKitTextView, View group, View rightRatingSpace) {
        // Null, zero and negative ratings all count as absent, and NaN also fails the comparison.
        boolean bind = rating == null ? false : rating.floatValue() > 0.0f;

        if (bind) {
            group.setVisibility(VISIBLE);

            int ratingInt = (int) rating.floatValue();

            // Values of 10 or more are truncated to an integer, so 12.7 shows "12" and 10.0 shows
            // "10", while 8.5 keeps Float.toString and shows "8.5".
            uiKitTextView.setText(ratingInt >= 10 ? String.valueOf(ratingInt) : rating.toString());

        } else {
            group.setVisibility(GONE);
            // Only the hiding case touches the spacer, because updateRatings makes both spacers
            // visible before any binding.
            rightRatingSpace.setVisibility(GONE);
        }

        return bind;
    }


    public final void updateRatings(Float tvChannelRating, Float filmRating, Float duration) {
        int ratingCount = 0;
        // Both spacers are made visible first because an earlier call may have hidden them, and
        // each bind below can only hide them again.
        final View rightRatingSpaceLeft = (Space) findViewById(R.id.spaceAfterWink);
        rightRatingSpaceLeft.setVisibility(VISIBLE);
        final View rightRatingSpaceRight = (Space) findViewById(R.id.spaceAfterKinopoisk);
        rightRatingSpaceRight.setVisibility(VISIBLE);

        if (bindRatingValue(tvChannelRating,
                (UiKitTextView) findViewById(R.id.mediaItemRatingWinkValue), (Group) findViewById(R.id.winkRatingGroup),
                (Space) findViewById(R.id.spaceAfterWink))) {

            ratingCount += 1;
        }

        if (bindRatingValue(filmRating,
                (UiKitTextView) findViewById(R.id.mediaItemRatingKinopoiskValue), (Group) findViewById(R.id.kinopoiskRatingGroup),
                (Space) findViewById(R.id.spaceAfterKinopoisk))) {

            ratingCount += 1;
        }

        if (bindRatingValue(duration,
                (UiKitTextView) findViewById(R.id.mediaItemRatingImdbValue), (Group) findViewById(R.id.imdbRatingGroup),
                (Space) findViewById(R.id.spaceAfterKinopoisk))) {
            ratingCount += 1;
        }


        if (ratingCount > 0) {
            this.setVisibility(VISIBLE);
            // With a single rating there is nothing to separate, so both spacers are hidden
            // whichever group is showing.
            if (ratingCount == 1) {
                final View winkSpace = (Space) findViewById(R.id.spaceAfterWink);
                winkSpace.setVisibility(GONE);
                final View kinopoiskSpace = (Space) findViewById(R.id.spaceAfterKinopoisk);
                kinopoiskSpace.setVisibility(GONE);
            }
        } else {
            this.setVisibility(GONE);
        }
    }

    /**
     * Applies one color to the three titles, the three values and the two icon views; the icons
     * are tinted through a color filter rather than a text color.
     */
    public final void setColor(int color) {
        ((UiKitTextView) findViewById(R.id.mediaItemRatingKinopoiskTitle)).setTextColor(color);
        ((UiKitTextView) findViewById(R.id.mediaItemRatingImdbTitle)).setTextColor(color);
        ((UiKitTextView) findViewById(R.id.mediaItemRatingWinkTitle)).setTextColor(color);
        ((UiKitTextView) findViewById(R.id.mediaItemRatingKinopoiskValue)).setTextColor(color);
        ((UiKitTextView) findViewById(R.id.mediaItemRatingWinkValue)).setTextColor(color);
        ((UiKitTextView) findViewById(R.id.mediaItemRatingImdbValue)).setTextColor(color);
        ((ImageView) findViewById(R.id.mediaItemRatingWinkLeftIcon)).setColorFilter(color);
        ((ImageView) findViewById(R.id.mediaItemRatingWinkRightIcon)).setColorFilter(color);
    }
}
