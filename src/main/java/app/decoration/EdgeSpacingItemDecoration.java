/*
 * Gives each RecyclerView item a trailing gap of spacing pixels, with optional custom gaps before
 * the first item and after the last. When vertical is true the gaps go on the left and right
 * sides, otherwise on top and bottom. Either edge override falls back to spacing when its Integer
 * is null.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EdgeSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final boolean vertical;
    public final boolean applyLastOverride;
    public final boolean applyFirstOverride;
    public final Integer firstOverride;
    public final Integer lastOverride;

    public EdgeSpacingItemDecoration(int spacing, boolean vertical, boolean applyLastOverride,
                                     boolean applyFirstOverride, Integer firstOverride, Integer lastOverride) {
        this.spacing = spacing;
        this.vertical = vertical;
        this.applyLastOverride = applyLastOverride;
        this.applyFirstOverride = applyFirstOverride;
        this.firstOverride = firstOverride;
        this.lastOverride = lastOverride;
    }

    public EdgeSpacingItemDecoration(int spacing, boolean vertical, boolean applyLastOverride,
                                     boolean applyFirstOverride, Integer firstOverride, Integer lastOverride,
                                     int defaultsMask) {
        // Mask bits set defaults: bit 1 gives spacing 0, bit 2 sets vertical false, bit 4 sets
        // applyLastOverride true and bit 8 sets applyFirstOverride false.
        int resolvedSpacing = ((defaultsMask & 1) != 0) ? 0 : spacing;
        boolean resolvedVertical = ((defaultsMask & 2) != 0) ? false : vertical;
        boolean resolvedApplyLast = ((defaultsMask & 4) != 0) ? true : applyLastOverride;
        boolean resolvedApplyFirst = ((defaultsMask & 8) != 0) ? false : applyFirstOverride;
        this.spacing = resolvedSpacing;
        this.vertical = resolvedVertical;
        this.applyLastOverride = resolvedApplyLast;
        this.applyFirstOverride = resolvedApplyFirst;
        // Both overrides are kept as passed; a null override makes that edge use spacing.
        this.firstOverride = firstOverride;
        this.lastOverride = lastOverride;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.getViewLayoutPosition();
        // The rect is cleared first so the two sides the chosen branch does not set stay at zero.
        outRect.set(0, 0, 0, 0);
        int layoutPosition = parent.getChildViewHolder(view).getLayoutPosition();
        int itemCount = state.getItemCount();
        boolean isFirstRow = layoutPosition == 0;
        // With a single item, position 0 is both first and last, so both edge rules apply to it.
        boolean isLastRow = layoutPosition == itemCount - 1;
        if (vertical) {
            // Example: spacing 8, three items, applyFirstOverride with firstOverride 16 and
            // applyLastOverride false give item 0 left 16 right 8, item 1 left 0 right 8, and item
            // 2 left 0 right 0.
            int firstSpacing = (isFirstRow && applyFirstOverride) ?
                    (firstOverride == null ? spacing : firstOverride) : 0;
            outRect.left = firstSpacing;
            // Every item but the last gets spacing. The last gets its override, or spacing if the
            // override is null, or 0 when applyLastOverride is false.
            int lastSpacing = isLastRow ?
                    (applyLastOverride ? (lastOverride == null ? spacing : lastOverride) : 0)
                    : spacing;
            outRect.right = lastSpacing;
        } else {
            int firstSpacing = (isFirstRow && applyFirstOverride) ?
                    (firstOverride == null ? spacing : firstOverride) : 0;
            outRect.top = firstSpacing;
            int lastSpacing = isLastRow ?
                    (applyLastOverride ? (lastOverride == null ? spacing : lastOverride) : 0)
                    : spacing;
            outRect.bottom = lastSpacing;
        }
    }
}
