/*
 * Resets the collection screen's filters: clears the selection of every filter item whose type
 * isn't NONE, drops search text and sorting, redraws the filter items, then reapplies the given
 * filter data.
 */
package app.mycollection2

import app.mediaitem.filter.FilterData
import app.mediaitem.filter.FilterItem
import com.tordaria.zabava.ui.mediaitem.list.FilterType
import com.tordaria.zabava.ui.mycollection.presenter.MyCollectionPresenter

class ResetFiltersAction(
    private val presenter: MyCollectionPresenter,
    private val filterData: FilterData
) : () -> Unit {

    override fun invoke() {
        presenter.getFilterItems().forEach { tabItem ->
            if ((tabItem.data as FilterItem).filterData.filterType != FilterType.NONE) {
                (tabItem.data as FilterItem).filterData.selectedItem = null
            }
        }
        presenter.searchFilter = null
        presenter.sortState = Pair(null, null)
        // Redrawing after the clearing loop keeps old selections from staying on screen.
        presenter.viewState.setItems(presenter.getFilterItems())
        presenter.applyFilter(filterData)
    }
}
