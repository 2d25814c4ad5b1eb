/*
 * Forwards each tab selection's index unchanged to the fragment presenter's selectFilter.
 */
package app.filter.adapters;

import com.tordaria.zabava.ui.filter.FilterFragment;

import ru.rt.video.app.tw_recycler.tabs.TabRecyclerView;

public final class FilterTabListener implements TabRecyclerView.TabSelectedListener {

    public final FilterFragment fragment;

    public FilterTabListener(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public void onTabSelected(int i) {
        // The presenter is fetched on every selection rather than held here.
        fragment.getPresenter().selectFilter(i);
    }
}
