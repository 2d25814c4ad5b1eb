/*
 * Sends a click on the watch positions screen to the step that handles it, added into the guided
 * step container through the list fragment's router. A click is first told apart by type: a tab
 * item or anything else, which is treated as a card. For a tab, the selected filter item chooses
 * between two steps.
 */
package content

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import app.filter.MediaFiltersFragment
import app.mediaitem.filter.FilterItem
import app.mediaitem.filter.MediaPositionFilterDataItem
import app.tabs.card.TabsModel
import com.tordaria.zabava.ui.mediapositions.view.ClearHistoryFragment
import com.tordaria.zabava.ui.mediapositions.view.MediaPositionActionsFragment
import com.tordaria.zabava.ui.mediapositions.view.MediaPositionListFragment
import ru.rt.video.app.tw.R

/**
 * Click listener of the watch positions screen: a card opens the actions step for the position
 * that holds its item; the clear-history tab opens the confirmation step, the history tab the
 * filters step (both report back to the list fragment, their target).
 */
class ContentItemSelectedListener(private val fragment: MediaPositionListFragment) : OnItemViewClickedListener {
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // A tab whose data is not a FilterItem, or has no filterData, does nothing.
        if (item is TabsModel.TabItem) {
            val filterData = (item.data as? FilterItem)?.filterData ?: return
            val selected = filterData.selectedItem as? MediaPositionFilterDataItem
            // Only a selected item equal to the presenter's clearHistoryItem opens the
            // confirmation step. Any other selection opens the filters step.
            if (selected?.mediaPositionDictionaryItem == fragment.presenter.clearHistoryItem) {
                val clearFragment = ClearHistoryFragment()
                clearFragment.setTargetFragment(fragment, 0)
                fragment.router.addFragment(clearFragment, R.id.guided_step_container)
            } else {
                val filtersFragment = MediaFiltersFragment().apply {
                    // The filters step receives the filter data serialized under the key
                    // "FILTER_DATA".
                    arguments = Bundle().apply { putSerializable("FILTER_DATA", filterData) }
                    setTargetFragment(fragment, 0)
                }
                fragment.router.addGuidedFragment(filtersFragment, R.id.guided_step_container)
            }
            // Returning here keeps a tab click from reaching the card lookup below.
            return
        }
        // findMediaPosition finds the position for the clicked card. A card with no matching
        // position is ignored.
        val mediaPosition = fragment.findMediaPosition(item) ?: return
        val actionsFragment = MediaPositionActionsFragment().apply {
            // The actions step reads the position from the key "MEDIA_POSITION_ARG".
            arguments = bundleOf("MEDIA_POSITION_ARG" to mediaPosition)
        }
        fragment.router.addFragment(actionsFragment, R.id.guided_step_container)
    }
}
