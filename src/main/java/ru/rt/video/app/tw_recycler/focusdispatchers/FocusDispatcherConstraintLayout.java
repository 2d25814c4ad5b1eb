/*
 * Redirects focus searches inside a constraint layout. When a direct child list is set to restore
 * focus for the direction being searched and remembers a last focused child, that child is
 * returned instead of the normal nearest-view result.
 */
package ru.rt.video.app.tw_recycler.focusdispatchers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FocusDispatcherConstraintLayout extends ConstraintLayout {
    public FocusDispatcherConstraintLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    @Override
    public View focusSearch(View view, int focusDirection) {
        // Maps View.FOCUS_LEFT (17), FOCUS_UP (33), FOCUS_RIGHT (66) and FOCUS_DOWN (130) to a
        // Direction. Any other value, such as FOCUS_FORWARD, becomes UNKNOWN.
        LastFocusHandlerRecyclerView.Direction direction = focusDirection != 17 ? focusDirection != 33 ? focusDirection != 66 ? focusDirection != 130 ? LastFocusHandlerRecyclerView.Direction.UNKNOWN : LastFocusHandlerRecyclerView.Direction.DOWN : LastFocusHandlerRecyclerView.Direction.RIGHT : LastFocusHandlerRecyclerView.Direction.UP : LastFocusHandlerRecyclerView.Direction.LEFT;
        int index = 0;
        int childCount = getChildCount();
        // The last child registered for this direction wins
        View restoreView = null;
        if (childCount > 0) {
            while (true) {
                int nextIndex = index + 1;
                View childAt = getChildAt(index);
                if ((childAt instanceof LastFocusHandlerRecyclerView) && ((LastFocusHandlerRecyclerView) childAt).getDirectionForRestoreFocus() == direction) {
                    restoreView = childAt;
                }
                index = nextIndex;
                if (nextIndex >= childCount) {
                    break;
                }
            }
        }
        // Falls back to the standard search when no child matched, or when the matched list has
        // not recorded a focused child yet, for example because it has never held focus.
        View lastFocusedChild = (restoreView == null || ((LastFocusHandlerRecyclerView) restoreView).getLastFocusedChild() == null) ? super.focusSearch(view, focusDirection) : ((LastFocusHandlerRecyclerView) restoreView).getLastFocusedChild();
        return lastFocusedChild;
    }
}
