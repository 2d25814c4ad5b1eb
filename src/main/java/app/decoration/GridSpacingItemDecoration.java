/*
 * Spreads spacing across grid cells so that each gap is shared between neighbours. The first
 * headerCount items are skipped and get no offsets.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int horizontalSpacing;
    public final int verticalSpacing;
    public final int orientation;
    public final int headerCount;

    public GridSpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, boolean vertical,
                                     int orientation, int headerCount, int defaultsMask) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.orientation = orientation;
        // Only bit 32 of the mask is read, and it resets headerCount to 0.
        this.headerCount = ((defaultsMask & 32) != 0) ? 0 : headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Headers, and views with no adapter position (-1), come out negative and fall through to
        // the zero offsets below.
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position >= 0) {
            if (orientation == 0) {
                int column = position % spanCount;
                int height = verticalSpacing;
                outRect.top = (column * height) / spanCount;
                outRect.bottom = height - (((column + 1) * height) / spanCount);
                if (position / spanCount != 0) {
                    outRect.left = horizontalSpacing;
                    return;
                }
                return;
            }

            int column2 = position % spanCount;
            int width = horizontalSpacing;
            // Example: with spanCount 3 and width 12, the columns get left/right offsets of 0/8,
            // 4/4 and 8/0. Each inner gap is then 8+4 or 4+8 = 12, and the outer edges are 0.
            outRect.left = (column2 * width) / spanCount;
            outRect.right = width - (((column2 + 1) * width) / spanCount);
            // Only rows after the first get a top gap. spanCount must be above zero for the
            // divisions above.
            if (position >= spanCount) {
                outRect.top = verticalSpacing;
                return;
            }
            return;
        }

        outRect.left = 0;
        outRect.right = 0;
        outRect.top = 0;
        outRect.bottom = 0;
    }
}
