/*
 * Holds references to the views of an inflated constraint-based layout (a root ConstraintLayout, a
 * logo image and two text views) plus an int tag for the layout variant that built it. The first
 * constructor takes the tag from the caller. The second fixes it at 2 and takes the logo before
 * the title.
 */
package ru;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class ConstraintBinding implements m1.ViewBindingMarker {
    public final int layoutType;
    public final ConstraintLayout rootLayout;
    public final ImageView logoView;
    public final UiKitTextView titleView;
    public final UiKitTextView subtitleView;

    /**
     * Both branches store the same views, so the arguments land in the same fields whatever
     * layoutType is.
     */
    public ConstraintBinding(ConstraintLayout rootLayout, UiKitTextView titleView, ImageView logoView, UiKitTextView subtitleView, int layoutType) {
        this.layoutType = layoutType;
        switch (layoutType) {
            case 1:
                this.rootLayout = rootLayout;
                this.titleView = titleView;
                this.logoView = logoView;
                this.subtitleView = subtitleView;
                break;
            default:
                this.rootLayout = rootLayout;
                this.titleView = titleView;
                this.logoView = logoView;
                this.subtitleView = subtitleView;
                break;
        }
    }

    public ConstraintBinding(ConstraintLayout rootLayout, ImageView logoView, UiKitTextView titleView, UiKitTextView subtitleView) {
        this.layoutType = 2;
        this.rootLayout = rootLayout;
        this.logoView = logoView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Every branch returns the same rootLayout, including the default that catches 2.
     */
    public ConstraintLayout getRootLayout() {
        switch (this.layoutType) {
            case 0:
                return this.rootLayout;
            case 1:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }
}
