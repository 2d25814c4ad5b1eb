/*
 * Holds the description block's views as typed fields for callers that already have the inflated
 * layout. The constructor is the only way to set them, so whoever builds the binding must pass
 * every view itself.
 */
package ru;

import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.rt.video.app.uikit.textview.UiKitTextView;

/** View binding of layout description_block: the description text over its clickable background. */
public final class DescriptionBlockBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Space bottomBackgroundSpace;
    public final View descriptionBackground;
    public final ConstraintLayout descriptionLayout;
    public final UiKitTextView descriptionText;
    public final Space endBackgroundSpace;
    public final Space startBackgroundSpace;
    public final Space topBackgroundSpace;

    /**
     * The four Space parameters share one type, so swapping any of them still compiles; the caller
     * must keep the order bottom, end, start, top.
     */
    public DescriptionBlockBinding(ConstraintLayout rootView, Space bottomBackgroundSpace, View descriptionBackground,
                                   ConstraintLayout descriptionLayout, UiKitTextView descriptionText,
                                   Space endBackgroundSpace, Space startBackgroundSpace, Space topBackgroundSpace) {
        this.rootView = rootView;
        this.bottomBackgroundSpace = bottomBackgroundSpace;
        this.descriptionBackground = descriptionBackground;
        this.descriptionLayout = descriptionLayout;
        this.descriptionText = descriptionText;
        this.endBackgroundSpace = endBackgroundSpace;
        this.startBackgroundSpace = startBackgroundSpace;
        this.topBackgroundSpace = topBackgroundSpace;
    }

    @Override
    public ConstraintLayout getRoot() {
        // getRoot returns rootView, which is a separate field from descriptionLayout; whether the
        // two are the same view depends on what the caller passed.
        return rootView;
    }
}
