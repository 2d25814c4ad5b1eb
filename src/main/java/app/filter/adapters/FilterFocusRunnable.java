/*
 * Moves focus inside the filter screen when run. Type 0 focuses the first child of the tab list.
 * Any other type returns focus to the view the fragment reports as focused, and does nothing when
 * there is none.
 */
package app.filter.adapters;

import android.view.View;

import com.tordaria.zabava.ui.filter.FilterFragment;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_recycler.tabs.TabRecyclerView;

public final class FilterFocusRunnable implements Runnable {

    /**
     * 0 picks the first tab; every other value restores the fragment's focused view.
     */
    public final int type;
    public final FilterFragment fragment;

    public FilterFocusRunnable(FilterFragment filterFragment, int i) {
        this.type = i;
        this.fragment = filterFragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // Moves focus to the first tab.
                View view = fragment.getView();
                ((TabRecyclerView) (view == null ? null : view.findViewById(R.id.filterTabs))).getChildAt(0)
                        .requestFocus();
                return;
            }
            default: {
                View focusedView = fragment.getFocusedView();
                if (focusedView != null) {
                    focusedView.requestFocus();
                }
                return;
            }
        }
    }
}
