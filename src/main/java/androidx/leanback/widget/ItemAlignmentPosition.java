/*
 * Computes where an item view aligns along one axis, measured from the item's start edge. It
 * begins at the definition's offset c, then adds edge padding, a percentage of the size taken from
 * d, and a baseline when asked. A position measured on a child is then mapped into the item's
 * coordinates through the shared Rect. In right-to-left horizontal layouts, the offset is measured
 * from the right edge instead.
 */
package androidx.leanback.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ItemAlignmentPosition {
    /**
     * Scratch rectangle reused by every call to map one child edge into the item's coordinates.
     * Being static, it carries no meaning between calls.
     */
    public static Rect a = new Rect();

    /**
     * Returns the alignment position of an item view along the given orientation (0 is horizontal),
     * taking the alignment child view, its padding and baseline into account.
     */
    public static int a(View view, ItemAlignmentDefs.ItemAlignmentDef row, int orientation) {
        GridLayoutManager.LayoutParams param = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int alignedChildId = row.a;
        View alignView;
        // An id of 0, or an id not found under the item, falls back to aligning on the item view
        // itself.
        if (alignedChildId == 0 || (alignView = view.findViewById(alignedChildId)) == null) {
            alignView = view;
        }
        int alignedPos = row.c;
        if (orientation == 0) {
            if (view.getLayoutDirection() == 1) {
                // The offset is mirrored: e.g. an optical width of 200 and an offset of 10 give
                // 190, counted from the left edge.
                alignedPos = (alignView == view ? param.getOpticalWidth(alignView) : alignView.getWidth()) - alignedPos;
                if (row.e) {
                    float ratio = row.d;
                    // Padding applies only at exactly 0 or 100 percent. In RTL the sides swap, so
                    // 0 percent steps inward by the right padding.
                    if (ratio == 0.0F) {
                        alignedPos -= alignView.getPaddingRight();
                    } else if (ratio == 100.0F) {
                        alignedPos += alignView.getPaddingLeft();
                    }
                }
                // A d of -1 disables the percentage term; otherwise e.g. 50 percent of width 200
                // moves the position 100 to the left.
                if (row.d != -1.0F) {
                    alignedPos -= (int) ((alignView == view ? param.getOpticalWidth(alignView) : alignView.getWidth()) * row.d / 100.0F);
                }
                // The position so far is in the child's coordinates.
                // offsetDescendantRectToMyCoords shifts it into the item's, and the right inset is
                // then added back.
                if (view != alignView) {
                    Rect rect = ItemAlignmentPosition.a;
                    rect.right = alignedPos;
                    ((ViewGroup) view).offsetDescendantRectToMyCoords(alignView, rect);
                    alignedPos = ItemAlignmentPosition.a.right + param.mRightInset;
                }
            } else {
                if (row.e) {
                    float ratio = row.d;
                    if (ratio == 0.0F) {
                        alignedPos += alignView.getPaddingLeft();
                    } else if (ratio == 100.0F) {
                        alignedPos -= alignView.getPaddingRight();
                    }
                }
                // E.g. offset 0 with 25 percent of a width of 200 gives 50.
                alignedPos = row.d != -1.0F
                        ? alignedPos + (int) ((alignView == view ? param.getOpticalWidth(alignView) : alignView.getWidth()) * row.d / 100.0F)
                        : alignedPos;
                if (view != alignView) {
                    Rect rect = ItemAlignmentPosition.a;
                    rect.left = alignedPos;
                    ((ViewGroup) view).offsetDescendantRectToMyCoords(alignView, rect);
                    alignedPos = ItemAlignmentPosition.a.left - param.mLeftInset;
                }
            }
        } else {
            if (row.e) {
                float ratio = row.d;
                if (ratio == 0.0F) {
                    alignedPos += alignView.getPaddingTop();
                } else if (ratio == 100.0F) {
                    alignedPos -= alignView.getPaddingBottom();
                }
            }
            if (row.d != -1.0F) {
                int viewSize;
                // When aligning on the item itself, the top and bottom insets are excluded from
                // the height used for the percentage.
                if (alignView == view) {
                    viewSize = alignView.getHeight() - param.mTopInset - param.mBottomInset;
                } else {
                    viewSize = alignView.getHeight();
                }
                alignedPos += (int) (viewSize * row.d / 100.0F);
            }
            if (view != alignView) {
                Rect rect = ItemAlignmentPosition.a;
                rect.top = alignedPos;
                ((ViewGroup) view).offsetDescendantRectToMyCoords(alignView, rect);
                alignedPos = ItemAlignmentPosition.a.top - param.mTopInset;
            }
            // The baseline is added after every other term, and only on the vertical axis.
            if (row.f) {
                alignedPos += alignView.getBaseline();
            }
        }
        return alignedPos;
    }
}
