/*
 * Snaps a RecyclerView to the nearest item the way LinearSnapHelper does. Each snap animation,
 * though, runs through a smooth scroller whose time per pixel is five times the default. Snaps
 * therefore settle roughly five times slower.
 */
package app.recycler;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SlowSnapHelper extends LinearSnapHelper {
    public final Context context;

    public SlowSnapHelper(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        // A new scroller is built from the stored context for each snap; layoutManager is only
        // null-checked.
        return new SlowSmoothScroller(this.context);
    }

    public static final class SlowSmoothScroller extends LinearSmoothScroller {
        public SlowSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The value is milliseconds per pixel, so multiplying slows the scroll: 0.1 ms becomes
            // 0.5 ms, and a 300 px snap grows from about 30 ms to 150 ms.
            return super.calculateSpeedPerPixel(displayMetrics) * ((float) 5);
        }
    }
}
