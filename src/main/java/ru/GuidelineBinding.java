/*
 * Holds the views of a constraint-based layout: a root, two text views, an image, a guideline and
 * a badge. layoutType tags which of two variants built it: 0 where guideline and badge are text
 * views, 1 where they are a Guideline and an image.
 */
package ru;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class GuidelineBinding implements m1.ViewBindingMarker {
    public final int layoutType;
    public final UiKitTextView firstTitle;
    /**
     * Declared as Object because its type differs by variant, so cast it by layoutType:
     * UiKitTextView for 0 and ImageView for 1.
     */
    public final Object badgeView;
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final UiKitTextView secondTitle;
    /**
     * Holds a UiKitTextView under tag 0 and a Guideline under tag 1.
     */
    public final Object guideline;

    public GuidelineBinding(ConstraintLayout rootLayout, UiKitTextView firstTitle, UiKitTextView secondTitle, ImageView imageView, UiKitTextView guideline, UiKitTextView badgeView) {
        this.layoutType = 0;
        this.rootLayout = rootLayout;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.imageView = imageView;
        this.guideline = guideline;
        this.badgeView = badgeView;
    }

    public GuidelineBinding(ConstraintLayout rootLayout, Guideline guideline, ImageView imageView, UiKitTextView firstTitle, UiKitTextView secondTitle, ImageView badgeView) {
        this.layoutType = 1;
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.imageView = imageView;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.badgeView = badgeView;
    }

    /**
     * Returns rootLayout for both tags.
     */
    public ConstraintLayout getRootLayout() {
        switch (this.layoutType) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }
}
