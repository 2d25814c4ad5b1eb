/*
 * Handles a click on a tab. When the tab item carries a FilterItem, it opens a
 * MediaFiltersFragment with that item's filter data in the guided step container and returns true.
 * Any other item, including a TabItem with other data, gives false.
 */
package app.mediaitem.filter2

import android.os.Bundle
import com.tordaria.zabava.ui.mediaitem.list.view.MediaItemListFragment
import app.mediaitem.filter.FilterItem
import app.filter.MediaFiltersFragment
import ru.rt.video.app.tw.R
import app.tabs.card.TabsModel

class FilterItemClickHandler(private val fragment: MediaItemListFragment) : Function1<Any, Boolean> {
    override fun invoke(it: Any): Boolean {
        val fragment = fragment
        if (it is TabsModel.TabItem) {
            val item = it.data
            if (item is FilterItem) {
                val filterData = item.filterData

                val arguments = Bundle()
                arguments.putSerializable("FILTER_DATA", filterData)

                val filtersFragment = MediaFiltersFragment()
                filtersFragment.setArguments(arguments)
                // The list fragment becomes the target, with request code 0.
                filtersFragment.setTargetFragment(fragment, 0)
                fragment.contentInteractor.showFragment(filtersFragment, R.id.guided_step_container)
                return true
            }
        }

        return false
    }
}
