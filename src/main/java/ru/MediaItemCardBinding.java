/*
 * Binds the views of a media item card: root ConstraintLayout, image and its container, logo,
 * favourite and layers icons, status, time and title texts, and a progress bar. inflate loads the
 * card layout and optionally attaches it to the given parent. It then looks up each required child
 * by id in a fixed order and builds a binding tagged 0 only when all are found. The first absent
 * child ends inflation with an exception naming it.
 */
package ru;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class MediaItemCardBinding implements m1.ViewBindingMarker {
    /**
     * 0 when built by the constructor taking FrameLayout and ImageView, which inflate uses; 1 when
     * built by the constructor taking plain Views.
     */
    public final int layoutType;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final UiKitTextView statusView;
    public final UiKitTextView timeView;
    public final UiKitTextView titleView;
    /**
     * Object because the two constructors supply different types: FrameLayout under tag 0, View
     * under tag 1; the same holds for imageView, with ImageView and View.
     */
    public final Object imageContainer;
    public final Object imageView;
    public final ImageView layersView;
    public final ImageView favoriteView;
    public final ImageView logoView;

    // bottomView is only required to be present, it is not kept
    public MediaItemCardBinding(ConstraintLayout rootLayout, ImageView logoView, View bottomView, ImageView favoriteView, UiKitTextView statusView, ProgressBar progressBar, ImageView layersView, View imageView, View imageContainer, UiKitTextView timeView, UiKitTextView titleView) {
        // Tag 1 marks the variant whose image and image container arrive as plain Views.
        this.layoutType = 1;
        this.rootLayout = rootLayout;
        this.logoView = logoView;
        this.favoriteView = favoriteView;
        this.statusView = statusView;
        this.progressBar = progressBar;
        this.layersView = layersView;
        this.imageView = imageView;
        this.imageContainer = imageContainer;
        this.timeView = timeView;
        this.titleView = titleView;
    }

    /**
     * Arguments follow the lookup order in inflate, so each found view lands in its field;
     * bottomView is checked but not stored here either.
     */
    public MediaItemCardBinding(ConstraintLayout rootLayout, View bottomView, ImageView logoView, FrameLayout imageContainer, ImageView favoriteView, UiKitTextView statusView, UiKitTextView timeView, UiKitTextView titleView, ImageView layersView, ImageView imageView, ProgressBar progressBar) {
        this.layoutType = 0;
        this.rootLayout = rootLayout;
        this.logoView = logoView;
        this.imageContainer = imageContainer;
        this.favoriteView = favoriteView;
        this.statusView = statusView;
        this.timeView = timeView;
        this.titleView = titleView;
        this.layersView = layersView;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    /**
     * Returns rootLayout under either tag.
     */
    public ConstraintLayout getRootLayout() {
        switch (this.layoutType) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }

    /**
     * view must be non-null when attachToParent is true, since addView is called on it; the root
     * view is cast to ConstraintLayout.
     */
    public static MediaItemCardBinding inflate(LayoutInflater from, ViewGroup view, boolean attachToParent) {
        // Passing the parent with false lets the parent shape the root's layout params without
        // attaching it, so attaching happens only through the explicit addView below.
        final View inflate = from.inflate(R.layout.media_item_card, view, false);
        if (attachToParent) {
            view.addView(inflate);
        }

        // id is advanced before each lookup so that, on failure, it names the view that was
        // missing.
        int id = R.id.bottomView;
        final View viewById = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.bottomView);
        if (viewById != null) {
            id = R.id.copyrightLogo;
            final ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.copyrightLogo);
            if (imageView != null) {
                id = R.id.imageContainer;
                final FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.imageContainer);
                if (frameLayout != null) {
                    id = R.id.isFavorite;
                    final ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.isFavorite);
                    if (imageView2 != null) {
                        id = R.id.itemStatus;
                        final UiKitTextView uiKitTextView = (UiKitTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.itemStatus);
                        if (uiKitTextView != null) {
                            id = R.id.itemTimeDescription;
                            final UiKitTextView uiKitTextView2 = (UiKitTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.itemTimeDescription);
                            if (uiKitTextView2 != null) {
                                id = R.id.itemTitle;
                                final UiKitTextView uiKitTextView3 = (UiKitTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.itemTitle);
                                if (uiKitTextView3 != null) {
                                    id = R.id.layers;
                                    final ImageView imageView3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layers);
                                    if (imageView3 != null) {
                                        id = R.id.mediaItemImage;
                                        final ImageView imageView4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.mediaItemImage);
                                        if (imageView4 != null) {
                                            id = R.id.mediaItemProgress;
                                            final ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.mediaItemProgress);
                                            if (progressBar != null) {
                                                return new MediaItemCardBinding((ConstraintLayout) inflate, viewById, imageView, frameLayout, imageView2, uiKitTextView, uiKitTextView2, uiKitTextView3, imageView3, imageView4, progressBar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
