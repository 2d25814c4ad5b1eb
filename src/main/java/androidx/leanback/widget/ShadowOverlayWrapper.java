/*
 * Wraps item views for ItemBridgeAdapter in two steps that must run in order: createWrapper makes
 * an empty container, then wrap adds one content view to it. Both steps read their settings from
 * helper a.
 */
package androidx.leanback.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ru.rt.video.app.tw.R;

/**
 * Builds a ShadowOverlayContainer from the ShadowOverlayHelper settings and puts row content inside it.
 */
public class ShadowOverlayWrapper extends ItemBridgeAdapter.Wrapper {
    /**
     * Supplies the shadow type, overlay, z values, corner radius and the wrapper and rounding
     * flags, all read at each call.
     */
    public final ShadowOverlayHelper a;

    @Override // androidx.leanback.widget.ItemBridgeAdapter.Wrapper
    public void wrap(View view, View content) {
        ShadowOverlayContainer container = (ShadowOverlayContainer) view;
        // A container accepts only one content view, so wrapping the same container a second time
        // throws.
        if (container.getWrappedView() != null) {
            throw new IllegalStateException();
        }
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        // The content's size goes to its new FrameLayout params. The content's original params
        // object goes to the container, with each dimension kept at MATCH_PARENT (-1) or else
        // changed to WRAP_CONTENT (-2). For example, 300 by MATCH_PARENT gives the container
        // WRAP_CONTENT by MATCH_PARENT.
        if (layoutParams != null) {
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
            layoutParams.width = layoutParams.width == -1 ? -1 : -2;
            layoutParams.height = layoutParams.height == -1 ? -1 : -2;
            container.setLayoutParams(layoutParams);
            container.addView(content, layoutParams2);
        } else {
            container.addView(content);
        }
        // Rounds the container's outline with the lb_rounded_rect_corner_radius dimension only
        // when the helper asks for rounded corners and the shadow type is not 3.
        if (a.mNeedsRoundedCorner && container.getShadowType() != 3) {
            RoundedCornerOutlines.a(container, true, container.getResources().getDimensionPixelSize(R.dimen.lb_rounded_rect_corner_radius));
        }
        // d (the wrapped view) is private to ShadowOverlayContainer.
    }

    @Override // androidx.leanback.widget.ItemBridgeAdapter.Wrapper
    public View createWrapper(View parent) {
        Context context = parent.getContext();
        ShadowOverlayHelper helper = this.a;
        // Callers must check mNeedsWrapper first, because without it this method throws instead of
        // returning a view.
        if (helper.mNeedsWrapper) {
            return new ShadowOverlayContainer(context, helper.mShadowType, helper.mNeedsOverlay, helper.mUnfocusedZ, helper.mFocusedZ, helper.mRoundedCornerRadius);
        }
        throw new IllegalArgumentException();
    }

    public ShadowOverlayWrapper(ShadowOverlayHelper a) {
        this.a = a;
    }
}
