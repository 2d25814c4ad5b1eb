/*
 * A RecyclerView that remembers which of its direct children last received focus. It also carries
 * a Direction, read from XML, that tells an enclosing focus dispatcher for which navigation
 * direction that child should get focus back.
 */
package ru.rt.video.app.tw_recycler.focusdispatchers;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.attrs.StyleableAttrs;

public class LastFocusHandlerRecyclerView extends RecyclerView {
    public Direction directionForRestoreFocus;
    public View lastFocusedChild;

    public enum Direction {
        UP,
        DOWN,
        LEFT,
        RIGHT,
        UNKNOWN
    }

    public LastFocusHandlerRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Direction direction = Direction.UNKNOWN;
        this.directionForRestoreFocus = direction;
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableAttrs.LastFocusHandlerRecyclerView, 0, 0);
        try {
            // The XML attribute holds a Direction ordinal (0 UP, 1 DOWN, 2 LEFT, 3 RIGHT, 4
            // UNKNOWN). When the attribute is absent, the default UNKNOWN is kept.
            this.directionForRestoreFocus = Direction.values()[obtainStyledAttributes.getInt(0, direction.ordinal())];
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public final Direction getDirectionForRestoreFocus() {
        return this.directionForRestoreFocus;
    }

    public final View getLastFocusedChild() {
        return this.lastFocusedChild;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Stores the direct child that holds focus, which may be an ancestor of the focused view
        // rather than the focused view itself.
        this.lastFocusedChild = child;
    }

    /** Forgets (null) or replaces the child that focus returns to. */
    public final void setLastFocusedChild(View child) {
        this.lastFocusedChild = child;
    }

    public final void setDirectionForRestoreFocus(Direction direction) {
        this.directionForRestoreFocus = direction;
    }
}
