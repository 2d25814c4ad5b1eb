/*
 * Holds an image view inside a FrameLayout root; the constructor's first FrameLayout is not
 * stored, and getRoot returns the second.
 */
package app.layouts;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageCardBinding implements ViewBinding {
    public final ImageView imageView;
    public final FrameLayout rootView;

    public ImageCardBinding(FrameLayout layout, FrameLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public android.view.View getRoot() {
        return this.rootView;
    }
}
