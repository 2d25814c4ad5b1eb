/*
 * A tab strip built on a throttled RecyclerView that keeps one tab as the selected one across
 * focus moves. On left and right moves, focusSearch picks the selected tab and reports its adapter
 * position to TabSelectedListener. On up and down moves, it marks the current tab selected and
 * lets focus leave. requestChildFocus sends entering focus back to the selected tab and animates
 * it larger and raised, and resetFocusAnimation undoes that. The hover methods mark tabs for
 * TabHoverController callers such as an enclosing tab layout.
 */
package ru.rt.video.app.tw_recycler.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.Iterator;
import java.util.Objects;

import ru.rt.video.app.tw_recycler.adapterdelegate.ThrottleRecyclerView;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import app.tabs.TabHoverController;

import androidx.core.view.ViewGroupKt;

import kotlin.jvm.functions.Function1;

import kotlin.sequences.SequencesKt;

import app.tabs.ScrollToTabRunnable;

public final class TabRecyclerView extends ThrottleRecyclerView implements TabHoverController {
    public static final int DEFAULT_INDEX = 0;
    public long animationDuration;
    public float animationScale;
    /**
     * The tab treated as current. It is set on the first focus entry and by focusSearch, and it is
     * the target of each focus request arriving through requestChildFocus.
     */
    public View selectedView;
    public TabSelectedListener tabSelectedListener;

    public interface TabSelectedListener {
        void onTabSelected(int index);
    }

    public TabRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.animationScale = 1.125f;
        this.animationDuration = 200;
    }

    /**
     * Sets each direct child's hover state to the predicate's answer for that child. Only views
     * currently laid out as children are visited, not every adapter item.
     */
    public final void setHoveredWhere(Function1<? super View, Boolean> function1) {
        Iterator<View> it = SequencesKt.asIterable(ViewGroupKt.getChildren(this)).iterator();
        while (it.hasNext()) {
            View next = it.next();
            next.setHovered(function1.invoke(next).booleanValue());
        }
    }

    /**
     * Returns the selected tab to scale 1 with no elevation, reversing the effect
     * requestChildFocus applies.
     */
    public final void resetFocusAnimation() {
        ViewPropertyAnimator scaleY;
        View elevatedView = this.selectedView;
        if (elevatedView != null) {
            elevatedView.setElevation(0.0f);
        }
        View animatedView = this.selectedView;
        if (!(animatedView == null || (scaleY = animatedView.animate()) == null)) {
            ViewPropertyAnimator scaleX = scaleY.scaleX(1.0f);
            if (!(scaleX == null || (scaleY = scaleX.scaleY(1.0f)) == null)) {
                ViewPropertyAnimator duration = scaleY.setDuration(this.animationDuration);
                if (duration != null) {
                    duration.start();
                }
            }
        }
    }

    @Override
    public void hoverAll() {
        for (View view : SequencesKt.asIterable(ViewGroupKt.getChildren(this))) {
            view.setHovered(Boolean.TRUE);
        }
    }

    @Override
    public void hoverAllExceptLastFocused() {
        setHoveredWhere(view -> !Objects.equals(getLastFocusedChild(), view));
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // Jumps to the position immediately, then posts ScrollToTabRunnable so that it runs on the
        // UI thread after the jump has been handled. The inherited smooth scrolling is not used.
        scrollToPosition(position);
        post(new ScrollToTabRunnable(this, position));
    }

    @Override
    public void unhoverAll() {
        for (View view : SequencesKt.asIterable(ViewGroupKt.getChildren(this))) {
            view.setHovered(Boolean.FALSE);
        }
    }

    @Override
    public View focusSearch(View view, int direction) {
        View focusSearch = super.focusSearch(view, direction);
        View previousView = this.selectedView;
        // Clearing selection and scale first means the old tab loses its selected and enlarged
        // look before focus moves on.
        if (previousView != null) {
            previousView.setSelected(false);
        }
        resetFocusAnimation();
        View result = null;
        // Non-vertical moves stay in the strip. Example: moving right onto a UiKitTextView tab at
        // adapter position 3 makes it selectedView, calls onTabSelected(3) and returns that tab.
        // If the candidate is not a UiKitTextView, such as null at the end of the row, the
        // previous selectedView is kept, reported again and returned.
        if (!(direction == 33 || direction == 130)) {
            UiKitTextView uiKitTextView = focusSearch instanceof UiKitTextView ? (UiKitTextView) focusSearch : null;
            if (uiKitTextView != null) {
                this.selectedView = uiKitTextView;
            }
            View selected = this.selectedView;
            if (selected != null) {
                int position = getChildAdapterPosition(selected);
                // -1 is RecyclerView.NO_POSITION, as for a view not bound to an adapter item; in
                // that case the listener is skipped.
                if (position != -1) {
                    TabSelectedListener listener = getTabSelectedListener();
                    if (listener != null) {
                        listener.onTabSelected(position);
                    }
                }
            }
            View current = this.selectedView;
            if (current != null) {
                result = current;
            }
            if (result != null) {
                focusSearch = result;
            }
            return focusSearch;
        }
        // Vertical navigation leaves the tabs, so keep the current tab marked as selected
        this.selectedView = view;
        if (view != null) {
            view.setSelected(true);
        }
        return focusSearch;
    }

    public final long getAnimationDuration() {
        return this.animationDuration;
    }

    public final float getAnimationScale() {
        return this.animationScale;
    }

    public final TabSelectedListener getTabSelectedListener() {
        return this.tabSelectedListener;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        ViewPropertyAnimator scaleY;
        super.requestChildFocus(child, focused);
        // The first focus entering the list sets the selected tab.
        if (this.selectedView == null) {
            this.selectedView = focused;
        }
        View selected = this.selectedView;
        if (selected != null) {
            // Focus entering the list is redirected to the selected tab, so returning from content
            // below lands on the tab last chosen rather than the nearest one.
            selected.requestFocus();
        }
        // Only when the focused view is the selected tab is it raised and scaled to
        // animationScale, by default 1.125 over 200 ms.
        if (Objects.equals(this.selectedView, focused)) {
            View elevatedView = this.selectedView;
            if (elevatedView != null) {
                elevatedView.setElevation(1.0f);
            }
            View animatedView = this.selectedView;
            if (!(animatedView == null || (scaleY = animatedView.animate()) == null)) {
                ViewPropertyAnimator scaleX = scaleY.scaleX(this.animationScale);
                if (!(scaleX == null || (scaleY = scaleX.scaleY(this.animationScale)) == null)) {
                    ViewPropertyAnimator duration = scaleY.setDuration(this.animationDuration);
                    if (duration != null) {
                        duration.start();
                    }
                }
            }
        }
    }

    public final void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public final void setAnimationScale(float animationScale) {
        this.animationScale = animationScale;
    }

    public final void setTabSelectedListener(TabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }
}
