/*
 * Holds typed references to the views of the promo large banner layout, so callers need no id
 * lookups of their own. inflate builds the layout and hands it to bind. bind looks up each
 * required child by id in a fixed order. It either returns a filled binding or throws, naming the
 * first id it could not find. The layout's root must be a ConstraintLayout.
 */
package ru;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.rating.UiKitRatingView;
import ru.rt.video.app.uikit.textview.UiKitTextView;

/**
 * Binding of the promo_large_banner layout: the banner picture with its logo, title, subtitle,
 * age limit, ratings and a row of labels.
 */
public final class PromoBannerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final UiKitTextView ageLimitView;
    public final ImageView bannerImage;
    public final LinearLayout labelsView;
    public final ImageView logoView;
    public final UiKitRatingView ratingView;
    /**
     * Refers to the same ConstraintLayout as rootView, because bind passes the root view for both.
     */
    public final ConstraintLayout rootLayout;
    public final UiKitTextView subtitleView;
    public final UiKitTextView titleView;

    public PromoBannerBinding(ConstraintLayout rootView, UiKitTextView ageLimitView, ImageView bannerImage, LinearLayout labelsView, ImageView logoView, UiKitRatingView ratingView, ConstraintLayout rootLayout, UiKitTextView subtitleView, UiKitTextView titleView) {
        this.rootView = rootView;
        this.ageLimitView = ageLimitView;
        this.bannerImage = bannerImage;
        this.labelsView = labelsView;
        this.logoView = logoView;
        this.ratingView = ratingView;
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PromoBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view itself. Inflating with true would
        // return the parent, so this way the view handed to bind is always the inflated banner.
        View view = inflater.inflate(R.layout.promo_large_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PromoBannerBinding bind(View view) {
        // id is updated before each lookup so that, when a child is missing, the error below
        // reports the id that failed. For example, if title is absent, every earlier lookup passed
        // and id holds R.id.title.
        int id = R.id.bannerAgeLimit;
        UiKitTextView ageLimitView = ViewBindings.findChildViewById(view, id);
        if (ageLimitView != null) {
            id = R.id.bannerImage;
            ImageView bannerImage = ViewBindings.findChildViewById(view, id);
            if (bannerImage != null) {
                id = R.id.labels;
                LinearLayout labelsView = ViewBindings.findChildViewById(view, id);
                if (labelsView != null) {
                    id = R.id.logo;
                    ImageView logoView = ViewBindings.findChildViewById(view, id);
                    if (logoView != null) {
                        id = R.id.ratingView;
                        UiKitRatingView ratingView = ViewBindings.findChildViewById(view, id);
                        if (ratingView != null) {
                            id = R.id.subtitle;
                            UiKitTextView subtitleView = ViewBindings.findChildViewById(view, id);
                            if (subtitleView != null) {
                                id = R.id.title;
                                UiKitTextView titleView = ViewBindings.findChildViewById(view, id);
                                if (titleView != null) {
                                    // The cast throws ClassCastException if the layout's root is
                                    // not a ConstraintLayout.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    return new PromoBannerBinding(root, ageLimitView, bannerImage, labelsView, logoView, ratingView, root, subtitleView, titleView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
