/*
 * Adds a shadow under the guided step header that is shown or hidden from the position of the
 * first action. A scroll listener added in onCreateView calls updateShadowVisibility whenever
 * scrolling stops, and onDestroyView removes it again.
 */
package app.leanback.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.LazyUnsafeKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import ru.rt.video.app.tw.R;

public class ShadowHeaderGuidedActionsStylist extends HeaderGuidedActionsStylist {
    public View shadowView;
    /**
     * Created lazily once, so onDestroyView removes the same instance that onCreateView added.
     */
    public final Lazy scrollListener$delegate = LazyUnsafeKt.lazyUnsafe(new Function0() {

        @Override
        public final Object invoke() {
            return new HeaderScrollListener(ShadowHeaderGuidedActionsStylist.this);
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = super.onCreateView(inflater, container);
        shadowView = view.findViewById(R.id.shadowGradient);
        getActionsGridView().addOnScrollListener((HeaderScrollListener) scrollListener$delegate.getValue());
        return view;
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView so the actions grid is still reachable.
        getActionsGridView().removeOnScrollListener((HeaderScrollListener) scrollListener$delegate.getValue());
        super.onDestroyView();
    }

    // Shows the shadow while the first action is missing or scrolled above the header offset.
    public final void updateShadowVisibility() {
        Resources resources;
        // Null when position 0 is not laid out, for example when it has scrolled far away or the
        // list is empty; the shadow then stays visible.
        RecyclerView.ViewHolder vh = getActionsGridView().findViewHolderForAdapterPosition(0);
        View childItem = null;
        if (vh != null) {
            childItem = vh.itemView;
        }
        if (childItem == null) {
            View view = shadowView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            return;
        }
        int maxHeight = -1;
        Context context = childItem.getContext();
        if (context != null && (resources = context.getResources()) != null) {
            maxHeight = resources.getDimensionPixelOffset(R.dimen.offset_header_guided_step);
        }
        int[] location = new int[2];
        childItem.getLocationOnScreen(location);
        // With an offset of 120 px, a top at 80 shows the shadow and a top at 200 hides it;
        // without resources maxHeight stays -1, which hides it unless the top is negative.
        boolean isVisible = maxHeight > location[1];
        View view2 = shadowView;
        if (view2 != null) {
            view2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
