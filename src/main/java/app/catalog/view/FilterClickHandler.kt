/*
 * Turns a click on a filter tab into a filter screen. A TabsModel.TabItem carrying a FilterItem
 * opens MediaFiltersFragment in the guided step container, with the given RemindersListFragment as
 * its target, and the handler reports whether it consumed the click.
 */
package app.catalog.view

import android.os.Bundle
import app.filter.MediaFiltersFragment
import app.tabs.card.TabsModel
import app.mediaitem.filter.FilterItem
import com.tordaria.zabava.ui.reminders.view.RemindersListFragment
import ru.rt.video.app.tw.R

class FilterClickHandler(private val fragment: RemindersListFragment) :
    (Any) -> Boolean {
    override fun invoke(item: Any): Boolean {
        var filterClicked = false
        if (item is TabsModel.TabItem) {
            if (item.data is FilterItem) {
                val filterItem = (item.data as FilterItem).filterData
                val guidedFragment = MediaFiltersFragment().apply {
                    this.arguments = Bundle().apply { putSerializable("FILTER_DATA", filterItem) }
                    setTargetFragment(fragment, 0)
                }
                fragment.router.addGuidedFragment(guidedFragment, R.id.guided_step_container)

                // Reached only for a FilterItem tab; any other item returns false with nothing
                // opened.
                filterClicked = true
            }
        }
        return filterClicked
    }
}
