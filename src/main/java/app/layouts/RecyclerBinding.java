/*
 * Holds a RecyclerViewWithCustomFocusLogic inside a FrameLayout root; bind uses the given view as
 * the root and finds the recycler by R.id.recyclerView.
 */
package app.layouts;

import android.widget.FrameLayout;

import ru.rt.video.app.tw_recycler.RecyclerViewWithCustomFocusLogic;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    public final RecyclerViewWithCustomFocusLogic recycleView;
    private final FrameLayout rootView;

    /**
     * innerLayout and contentLayout are ignored; bind passes null for both.
     */
    public RecyclerBinding(FrameLayout rootLayout, FrameLayout innerLayout, FrameLayout contentLayout, RecyclerViewWithCustomFocusLogic recyclerView) {
        this.recycleView = recyclerView;
        this.rootView = rootLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static RecyclerBinding bind(android.view.View view) {
        // No null check follows the lookup, so recycleView is null if the id is not found.
        return new RecyclerBinding((FrameLayout) view, null, null, view.findViewById(ru.rt.video.app.tw.R.id.recyclerView));
    }
}
