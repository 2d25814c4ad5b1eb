/*
 * Holds a root MotionLayout, a nested MotionLayout and four UiKitButtons taken from an inflated
 * layout, and exposes the root as the binding's root view.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.motion.widget.MotionLayout;

import ru.rt.video.app.uikit.UiKitButton;
import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class PlayerControlsBinding implements m1.ViewBindingMarker, androidx.viewbinding.ViewBinding {
    /**
     * Set from the first UiKitButton argument.
     */
    public final UiKitButton primaryButton;
    /**
     * Set from the second MotionLayout argument, not from the root.
     */
    public final MotionLayout nestedMotionLayout;
    public final UiKitButton secondaryButton;
    public final UiKitButton startActionButton;
    public final UiKitButton endActionButton;
    /**
     * Set from the first constructor argument and returned by getRoot.
     */
    public final MotionLayout rootView;

    /**
     * Arguments map to fields by position. The first MotionLayout becomes rootView and the second
     * nestedMotionLayout. The four UiKitButtons, in order, become primaryButton, secondaryButton,
     * startActionButton and endActionButton. Callers must pass views in exactly this order, or the
     * fields point at the wrong views.
     */
    public PlayerControlsBinding(MotionLayout motionLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, UiKitButton uiKitButton, ImageView imageView9, Space space, Space space2, Space space3, Space space4, UiKitTextView uiKitTextView, UiKitTextView uiKitTextView2, UiKitTextView uiKitTextView3, UiKitTextView uiKitTextView4, MotionLayout motionLayout2, UiKitButton uiKitButton2, ImageView imageView10, ImageView imageView11, ImageView imageView12, ImageView imageView13, Space space5, Space space6, Space space7, Space space8, UiKitButton uiKitButton3, UiKitButton uiKitButton4, UiKitTextView uiKitTextView5, UiKitTextView uiKitTextView6, UiKitTextView uiKitTextView7, UiKitTextView uiKitTextView8) {
        this.rootView = motionLayout;
        this.primaryButton = uiKitButton;
        this.nestedMotionLayout = motionLayout2;
        this.secondaryButton = uiKitButton2;
        this.startActionButton = uiKitButton3;
        this.endActionButton = uiKitButton4;
    }

    /** The tutorial's root MotionLayout, which the fragment's view binding delegate holds. */
    @Override
    public android.view.View getRoot() {
        return rootView;
    }
}
