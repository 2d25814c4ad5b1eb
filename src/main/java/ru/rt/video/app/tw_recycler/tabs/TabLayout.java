/*
 * Coordinates focus and hover state between tab containers and the other children of a linear
 * layout. focusSearch predicts the next target with FocusFinder and toggles hover on tab
 * containers when moving down out of them or up into them. It also sends focus into a container
 * that remembers its last focused child. requestChildFocus keeps hover in step whenever focus
 * actually lands. Tab containers are the direct children implementing TabHoverController.
 */
package ru.rt.video.app.tw_recycler.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.core.view.ViewGroupKt;

import java.util.ArrayList;

import kotlin.sequences.SequencesKt;

import app.tabs.TabHoverController;

import collections.CollectionUtils;

import app.ui.LastFocusedChildProvider;

public final class TabLayout extends LinearLayout {
    public TabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
    }

    /**
     * Returns the first direct child implementing TabHoverController, or null when there is none.
     */
    private final TabHoverController getTabRecyclerViewProvider() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object child : SequencesKt.asIterable(ViewGroupKt.getChildren(this))) {
            if (child instanceof TabHoverController) {
                list.add(child);
            }
        }
        return (TabHoverController) CollectionUtils.firstOrNull(list);
    }

    @Override
    public View focusSearch(View view, int direction) {
        // The default result is computed first and is returned whenever no remembered child or
        // first child overrides it.
        View focusSearch = super.focusSearch(view, direction);
        FocusFinder instance = FocusFinder.getInstance();
        View findNextFocus = instance.findNextFocus(this, view, direction);
        ViewGroup viewGroup = null;
        // The parent of the candidate found within this layout is the container that focus is
        // about to enter. It stays null when no candidate exists inside this layout.
        ViewParent parent = findNextFocus == null ? null : findNextFocus.getParent();
        if (parent instanceof ViewGroup) {
            viewGroup = (ViewGroup) parent;
        }
        if (direction == 130 && (getFocusedChild() instanceof TabHoverController)) {
            View focusedChild = getFocusedChild();
            TabHoverController tabHoverController = focusedChild instanceof TabHoverController ? (TabHoverController) focusedChild : null;
            if (tabHoverController != null) {
                tabHoverController.hoverAllExceptLastFocused();
            }
        } else if (direction == 33 && (viewGroup instanceof TabHoverController)) {
            ((TabHoverController) viewGroup).unhoverAll();
        }
        if (viewGroup != null && (viewGroup instanceof LastFocusedChildProvider)) {
            View lastFocusedChild = ((LastFocusedChildProvider) viewGroup).getLastFocusedChild();
            if (lastFocusedChild == null) {
                // Fall back to the first child of the target container
                View firstChild = (View) CollectionUtils.firstOrNull(SequencesKt.asIterable(ViewGroupKt.getChildren(viewGroup)));
                return firstChild != null ? firstChild : focusSearch;
            }
            return lastFocusedChild;
        } else if (viewGroup == null && (direction == 130 || direction == 33)) {
            TabHoverController tabRecyclerViewProvider = getTabRecyclerViewProvider();
            if (tabRecyclerViewProvider != null) {
                tabRecyclerViewProvider.hoverAll();
            }
            return focusSearch;
        } else {
            return focusSearch;
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // When focus lands inside the tab container, its hover marks are cleared. When it lands
        // anywhere else, every tab except the last focused one is hovered.
        if (child instanceof TabHoverController) {
            ((TabHoverController) child).unhoverAll();
        } else {
            TabHoverController tabRecyclerViewProvider = getTabRecyclerViewProvider();
            if (tabRecyclerViewProvider != null) {
                tabRecyclerViewProvider.hoverAllExceptLastFocused();
            }
        }
        super.requestChildFocus(child, focused);
    }
}
