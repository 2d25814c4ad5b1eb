package app.layouts;

import android.widget.FrameLayout;

import ru.rt.video.app.tw_recycler.RecyclerViewWithCustomFocusLogic;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    public final RecyclerViewWithCustomFocusLogic recyclerView;

    /**
     * Only recyclerView is kept; the three layout arguments are discarded.
     */
    public RecyclerBinding(FrameLayout rootLayout, FrameLayout innerLayout, FrameLayout contentLayout, RecyclerViewWithCustomFocusLogic recyclerView) {
        this.recyclerView = recyclerView;
    }
}
