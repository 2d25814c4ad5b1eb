/*
 * Linear layout that remembers which direct child last received focus and returns it from
 * findFocus, even after focus has moved elsewhere. The remembered child is cleared on detach. It
 * is also cleared during a layout request once that child has been removed, so a detached view is
 * not returned.
 */
package ru.rt.video.app.tw_ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public final class LastFocusSaverLinearLayout extends LinearLayout {
    public View lastFocusedChild;

    public LastFocusSaverLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
    }

    @Override
    public View findFocus() {
        View view = this.lastFocusedChild;
        if (view == null) {
            return super.findFocus();
        }
        return view;
    }

    public final View getLastFocusedChild() {
        return this.lastFocusedChild;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared so that a reattached layout starts again with the default search.
        this.lastFocusedChild = null;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Stores child, the direct child that contains focused, not the deeper view that actually
        // holds focus.
        this.lastFocusedChild = child;
    }

    @Override
    public void requestLayout() {
        // A layout request forgets the remembered child only once it is no longer a child, and
        // findFocus then falls back to the default search.
        if (this.lastFocusedChild != null && this.lastFocusedChild.getParent() != this) {
            this.lastFocusedChild = null;
        }
        super.requestLayout();
    }
}
