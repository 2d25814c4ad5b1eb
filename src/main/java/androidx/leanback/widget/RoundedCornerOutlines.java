/*
 * Turns rounded-corner clipping on or off for a view. When on, a provider drawing a round
 * rectangle of the view's current size is reused from a static cache keyed by radius, and clipping
 * to the outline is enabled. When off, the background outline is restored and clipping is
 * disabled.
 */
package androidx.leanback.widget;

import android.graphics.Outline;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewOutlineProvider;

public class RoundedCornerOutlines {
    /** Outline providers cached by corner radius. */
    public static SparseArray<ViewOutlineProvider> a;

    public static void a(View view, boolean showRadius, int radius) {
        if (showRadius) {
            // The cache is created lazily on the first rounded request.
            if (a == null) {
                a = new SparseArray<>();
            }
            ViewOutlineProvider provider = a.get(radius);
            if (provider == null) {
                provider = new RadiusOutlineProvider(radius);
                // Only a limited number of providers is cached.
                if (a.size() < 32) {
                    // E.g. once 32 radii are cached, a 33rd radius gets a new provider on every
                    // call.
                    a.put(radius, provider);
                }
            }
            view.setOutlineProvider(provider);
        } else {
            view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        }
        view.setClipToOutline(showRadius);
    }

    public static final class RadiusOutlineProvider extends ViewOutlineProvider {
        public int a;

        public RadiusOutlineProvider(int radius) {
            this.a = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            // Size is read when the outline is requested, so one provider serves views of any
            // size.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), a);
            outline.setAlpha(1.0F);
        }
    }
}
