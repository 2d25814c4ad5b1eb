/*
 * TV frame layout that adds an ad counter placeholder, made of a count text and an image, and then
 * a skip action, each inflated from its own layout in the constructor. Focus changes of the skip
 * action's animationBackground go to a FocusChangeListener built with this layout. animateFocus
 * scales that view to 1.2 when focused and back to 1.0 otherwise, over 200 ms. findFocus reports
 * animationBackground whenever this layout is focusable, and setPlaceHolderImage loads an image
 * into the placeholder at its dimension size.
 */
package ru.rt.video.app.tw_ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.image2.ImageLoader;

import app.regions.FocusChangeListener;
import app.regions.ViewScaleAnimator;

import imaging.ImageTransform;

import ru.rt.video.app.tw.R;

public final class AdActionTvFrameLayout extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    public final View animationBackground;
    public final View countPlaceHolder;
    public final TextView countView;
    public final ImageView placeHolderImage;
    public final View skipAction;

    public AdActionTvFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Inflated with attachToRoot false, so each view is added explicitly below. Adding the
        // skip action second draws it above the placeholder.
        this.countPlaceHolder = LayoutInflater.from(context).inflate(R.layout.ad_count_place_holder, this, false);
        this.countView = (TextView) this.countPlaceHolder.findViewById(R.id.count);
        this.placeHolderImage = (ImageView) this.countPlaceHolder.findViewById(R.id.placeHolder);
        View inflate = LayoutInflater.from(context).inflate(R.layout.ad_skip_action, this, false);
        this.skipAction = inflate;
        this.animationBackground = inflate.findViewById(R.id.animationBackground);
        // Clips the placeholder's content to its outline, which by default comes from its
        // background.
        this.countPlaceHolder.setClipToOutline(true);
        addView(this.countPlaceHolder);
        addView(this.skipAction);
        this.animationBackground.setOnFocusChangeListener(new FocusChangeListener(this));
    }

    /**
     * focused is final because the deferred layout listener calls animateFocus again with the same
     * value.
     */
    public final void animateFocus(final boolean focused) {
        View view = this.animationBackground;
        if (view != null) {
            boolean laidOut = true;
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                // The view has no size yet, so the animation waits for its layout.
                if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested()) {
                    laidOut = false;
                }
                if (!laidOut) {
                    // The listener removes itself before retrying, so it fires once. The retry
                    // either finds a sized view or, if it is still zero-sized but laid out,
                    // animates anyway.
                    view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View changedView, int left, int top, int right, int bottom,
                                int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            changedView.removeOnLayoutChangeListener(this);
                            int defaultValue = AdActionTvFrameLayout.DEFAULT_VALUE;
                            animateFocus(focused);
                        }
                    });
                    return;
                } else {
                    // Zero-sized but already laid out with no layout pending, so there is nothing
                    // to wait for and the view animates now.
                    ViewScaleAnimator.animateScale(view, focused ? 1.2f : 1.0f, focused ? 1.2f : 1.0f, 200L);
                    return;
                }
            } else {
                // The view already has a non-zero size, so the scale runs at once.
                ViewScaleAnimator.animateScale(view, focused ? 1.2f : 1.0f, focused ? 1.2f : 1.0f, 200L);
            }
        }
    }

    @Override
    public View findFocus() {
        // Returns animationBackground whether or not it currently holds focus. A non-focusable
        // layout returns null instead of searching its children.
        if (isFocusable()) {
            return this.animationBackground;
        }
        return null;
    }

    public final View getAnimationBackground() {
        return this.animationBackground;
    }

    public final void setPlaceHolderImage(String str) {
        ImageView imageView = this.placeHolderImage;
        // Requests the image at str at the placeholder's dimen width and height, and passes the
        // luxembourg and bern colour resources as drawables along with the remaining ImageLoader
        // arguments.
        ImageLoader.loadImage(imageView, str, getContext().getResources().getDimensionPixelSize(R.dimen.ad_count_place_holder_width), getContext().getResources().getDimensionPixelSize(R.dimen.ad_count_place_holder_height), imageView.getContext().getDrawable(ru.rt.video.app.tw.R.color.luxembourg), imageView.getContext().getDrawable(ru.rt.video.app.tw.R.color.bern), true, true, false, null, new ImageTransform[0], null);
    }
}
