/*
 * Lets the first child, when it is a PageRecyclerView, decide which views count as focusable
 * inside this frame, so focus moving into the banner reaches the views that list supplies.
 */
package ru.rt.video.app.tw_recycler.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import ru.rt.video.app.tw_recycler.widget.PageRecyclerView;

public final class PromoLargeBannerFocusDispatcherFrameLayout extends FrameLayout {
    public PromoLargeBannerFocusDispatcherFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, -1);
    }

    @Override
    public ArrayList<View> getFocusables(int direction) {
        ArrayList<View> arrayList;
        View childAt = getChildAt(0);
        PageRecyclerView pageRecyclerView = null;
        if (childAt instanceof PageRecyclerView) {
            pageRecyclerView = (PageRecyclerView) childAt;
        }
        // Falls back to the frame's normal focusable collection when the first child is absent, is
        // another type, or returns null.
        if (pageRecyclerView == null || (arrayList = pageRecyclerView.getFocusableView()) == null) {
            arrayList = super.getFocusables(direction);
        }
        return arrayList;
    }
}
