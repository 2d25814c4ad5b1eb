/*
 * Posted as a Runnable to select an item inside one row of the fragment's rows list without smooth
 * scrolling. The row index comes from position and the item index from value, while kind picks the
 * presenter task that applies it: kind 0 uses a vertical-grid row task and any other kind a
 * list-row task.
 */
package app.servicelist2;

import androidx.leanback.app.DetailsSupportFragment;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.VerticalGridRowPresenter;

import com.tordaria.zabava.ui.service.list.view.ServiceListFragment;

public final class SelectTabRunnable implements Runnable {
    public final int kind;
    public final ServiceListFragment fragment;
    public final int position;
    public final int value;

    public SelectTabRunnable(ServiceListFragment serviceListFragment, int position, int value, int kind) {
        this.kind = kind;
        this.fragment = serviceListFragment;
        this.position = position;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 is tested; every other kind, such as 1 or 7, falls through to the list-row task.
        switch (this.kind) {
            case 0: {
                DetailsSupportFragment baseFragment = this.fragment;
                baseFragment.getRowsSupportFragment().setSelectedPosition(this.position, false, new VerticalGridRowPresenter.SelectPositionTask(this.value));
                return;
            }
            default: {
                DetailsSupportFragment baseFragment = this.fragment;
                baseFragment.getRowsSupportFragment().setSelectedPosition(this.position, false, new ListRowPresenter.SelectItemViewHolderTask(this.value));
                return;
            }
        }
    }
}
