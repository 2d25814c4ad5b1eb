/*
 * Predicate run on an item from the service list fragment. For a Service it records the id on the
 * presenter. For a TargetMediaView it looks up the matching tab and moves the selection in the
 * first row onto it. The Boolean result tells the caller whether the item was consumed.
 */
package app.servicelist2;

import androidx.leanback.widget.ListRowPresenter;

import app.tabs.card.TabsModel;
import app.ui.support.ViewUtilsKt;

import com.tordaria.zabava.ui.service.list.presenter.ServiceListPresenter;
import com.tordaria.zabava.ui.service.list.view.ServiceListFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView;

public final class ServiceSelectionHandler extends Lambda<Boolean> implements Function1<Object, Boolean> {
    public final ServiceListFragment this$0;

    public ServiceSelectionHandler(ServiceListFragment serviceListFragment) {
        super(1);
        this.this$0 = serviceListFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Boolean invoke(Object item) {
        ServiceListFragment fragment = this.this$0;
        ServiceListPresenter presenter = fragment.getPresenter();
        boolean handled = false;
        if (item instanceof Service) {
            // The service id, not an index, is stored in the field named selectedTabPosition; this
            // branch alone does not make the result true.
            presenter.selectedTabPosition = ((Service) item).getId();
        }
        if (item instanceof TargetMediaView) {
            Ref.IntRef tabIndex = new Ref.IntRef();
            // -1 marks "not found". FindTabIndex receives the item and this holder while the
            // adapter's items are walked with their indexes; any other value afterwards is taken
            // as the tab index.
            tabIndex.element = -1;
            androidx.leanback.widget.ArrayObjectAdapter tabsAdapter = fragment.getTabsAdapter();
            if (tabsAdapter != null) {
                ViewUtilsKt.forEachItemIndexed(tabsAdapter, new FindTabIndex(item, tabIndex));
            }
            int index = tabIndex.element;
            if (index != -1) {
                // The index from the tabs adapter is applied as an item index inside row 0, with
                // smooth scrolling.
                fragment.getRowsSupportFragment().setSelectedPosition(0, true, new ListRowPresenter.SelectItemViewHolderTask(index));
                handled = true;
            }
        }
        // A TabItem counts as handled even though nothing is done for it here.
        return Boolean.valueOf(handled || (item instanceof TabsModel.TabItem));
    }
}
