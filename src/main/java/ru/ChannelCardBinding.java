/*
 * Holds the channel card layout's views in typed fields. inflate() inflates the layout without
 * attaching it, adds it to the parent itself when asked, and then hands the view to bind(). bind()
 * looks up the six required children by id in a fixed order and returns a binding only when all of
 * them are found.
 */
package ru;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

/**
 * Binding of the channel_card layout: the channel logo over a recolourable background, its number,
 * name, usage status and the favourite mark.
 */
public final class ChannelCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * bind() passes the same root for both rootView and rootLayout, so the two fields refer to one
     * object.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView favoriteIcon;
    public final ImageView mainImage;
    public final UiKitTextView numberView;
    public final ImageView resizeableArea;
    public final UiKitTextView statusView;
    public final UiKitTextView titleView;

    public ChannelCardBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, ImageView favoriteIcon, ImageView mainImage, UiKitTextView numberView, ImageView resizeableArea, UiKitTextView statusView, UiKitTextView titleView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.favoriteIcon = favoriteIcon;
        this.mainImage = mainImage;
        this.numberView = numberView;
        this.resizeableArea = resizeableArea;
        this.statusView = statusView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    public static ChannelCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is still passed here so its layout parameters apply, while attachment happens
        // separately below; when attachToParent is true the parent must not be null.
        View view = inflater.inflate(R.layout.channel_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ChannelCardBinding bind(View view) {
        // id is reassigned before each lookup, and the nesting stops at the first null result, so
        // the exception below names exactly the view that was missing.
        int id = R.id.channelFavoriteIcon;
        ImageView favoriteIcon = ViewBindings.findChildViewById(view, id);
        if (favoriteIcon != null) {
            id = R.id.channelMainImage;
            ImageView mainImage = ViewBindings.findChildViewById(view, id);
            if (mainImage != null) {
                id = R.id.channelNumber;
                UiKitTextView numberView = ViewBindings.findChildViewById(view, id);
                if (numberView != null) {
                    id = R.id.resizeableArea;
                    ImageView resizeableArea = ViewBindings.findChildViewById(view, id);
                    if (resizeableArea != null) {
                        id = R.id.status;
                        UiKitTextView statusView = ViewBindings.findChildViewById(view, id);
                        if (statusView != null) {
                            id = R.id.title;
                            UiKitTextView titleView = ViewBindings.findChildViewById(view, id);
                            if (titleView != null) {
                                // The cast assumes the layout's root is a ConstraintLayout and
                                // throws ClassCastException otherwise.
                                ConstraintLayout root = (ConstraintLayout) view;
                                return new ChannelCardBinding(root, root, favoriteIcon, mainImage, numberView, resizeableArea, statusView, titleView);
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null; for example, a missing status
        // view makes the message end with the resource name of R.id.status.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
