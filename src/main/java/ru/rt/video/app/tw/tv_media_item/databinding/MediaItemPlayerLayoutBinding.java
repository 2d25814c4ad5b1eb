/*
 * Typed access to the two views of the player layout: inflate inflates the layout and hands its
 * root to bind, which looks both views up by id and throws if either is missing.
 */
package ru.rt.video.app.tw.tv_media_item.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import ru.rt.video.app.tw.R;

/** View binding of layout media_item_player_layout: the player container and its preview image. */
public final class MediaItemPlayerLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout playerContainer;
    public final ImageView playerPlaceholder;

    private MediaItemPlayerLayoutBinding(FrameLayout rootView, FrameLayout playerContainer, ImageView playerPlaceholder) {
        this.rootView = rootView;
        this.playerContainer = playerContainer;
        this.playerPlaceholder = playerPlaceholder;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * parent.
     */
    public static MediaItemPlayerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MediaItemPlayerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view itself, so that bind receives the layout's
        // root and not the parent.
        View root = inflater.inflate(R.layout.media_item_player_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MediaItemPlayerLayoutBinding bind(View rootView) {
        FrameLayout playerContainer = rootView.findViewById(R.id.playerContainer);
        ImageView playerPlaceholder = rootView.findViewById(R.id.playerPlaceholder);
        if (playerContainer == null || playerPlaceholder == null) {
            // When both views are missing, playerContainer is the one reported, since it is
            // checked first.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(playerContainer == null ? R.id.playerContainer : R.id.playerPlaceholder));
        }
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new MediaItemPlayerLayoutBinding((FrameLayout) rootView, playerContainer, playerPlaceholder);
    }
}
