/*
 * Handles a click on a list item, acting only on tab items whose data is a FilterItem and
 * returning false for anything else. For the my-collection filter type with no filters under the
 * presenter's current content type, it shows a toast. Otherwise it opens a MediaFiltersFragment
 * that carries the filter data and content type.
 */
package app.mycollection.filter

import android.os.Bundle
import app.filter.MediaFiltersFragment
import app.mediaitem.filter.FilterItem
import app.tabs.card.TabsModel
import app.toast.ToastHelper
import com.tordaria.zabava.ui.mediaitem.list.FilterType
import com.tordaria.zabava.ui.mycollection.view.MyCollectionFragment
import ru.rt.video.app.tw.R

class MyCollectionFilterHandler(private val fragment: MyCollectionFragment) : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean {
        // Read before the type checks and may be null, which later decides whether a content type
        // is passed on.
        val filterId = fragment.presenter.contentType
        if (item !is TabsModel.TabItem) return false
        val content = item.data
        if (content !is FilterItem) return false
        val filterData = content.filterData
        if (filterData.filterType == FilterType.MY_COLLECTION_FILTER) {
            val filters = filterData.typedFilters[filterId]
            // The empty check applies only to MY_COLLECTION_FILTER; other filter types always open
            // the filters screen.
            if (filters.isNullOrEmpty()) {
                ToastHelper.info(
                        fragment.requireContext(),
                        fragment.getString(R.string.filters_is_not_available)
                ).show()
                return true
            }
        }
        // Opens the filters screen for the selected filter data
        val bundle = Bundle()
        bundle.putSerializable("FILTER_DATA", filterData)
        // When the content type is null the FILTER_TYPE key is left out of the arguments entirely.
        if (filterId != null) {
            bundle.putString("FILTER_TYPE", filterId)
        }
        val filtersFragment = MediaFiltersFragment()
        filtersFragment.arguments = bundle
        filtersFragment.setTargetFragment(fragment, 0)
        fragment.router.addFragment(filtersFragment, R.id.guided_step_container)
        return true
    }
}
