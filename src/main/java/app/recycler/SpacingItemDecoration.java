/*
 * Adds spacing around RecyclerView items, using one of two layouts picked by direction. Direction
 * 0 puts the full spacing on both left and right. Any other value puts half the spacing on each
 * side plus the full spacing below. Spacing and direction are fixed at construction.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int direction;
    public final int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (this.direction) {
            case 0:
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(state, "state");
                // Only the horizontal offsets are written in this layout.
                outRect.right = this.spacing;
                outRect.left = this.spacing;
                break;
            default:
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(state, "state");
                // The cast assumes the item view's layout params are RecyclerView.LayoutParams;
                // other params would throw ClassCastException.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                layoutParams.getViewLayoutPosition();
                // Zeroing first keeps top at 0 regardless of what outRect held.
                outRect.set(0, 0, 0, 0);
                // Integer halving: spacing 15 gives 7 on each side and 15 below, so odd values
                // lose a pixel horizontally.
                outRect.left = this.spacing / 2;
                outRect.right = this.spacing / 2;
                outRect.bottom = this.spacing;
                break;
        }
    }

    /**
     * The argument order is spacing then direction.
     */
    public SpacingItemDecoration(int spacing, int direction) {
        this.direction = direction;
        this.spacing = spacing;
    }
}
