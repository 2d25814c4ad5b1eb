package content

import androidx.core.os.bundleOf
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.tordaria.zabava.ui.mediapositions.view.MediaPositionActionsFragment
import com.tordaria.zabava.ui.mediapositions.view.MediaPositionListFragment
import ru.rt.video.app.tw.R

/**
 * Click listener of the watch positions grid: a card opens the actions step for the position that
 * holds its item; clicks on anything without a position (the filter tabs) are left to the row.
 */
class ContentItemSelectedListener(private val fragment: MediaPositionListFragment) : OnItemViewClickedListener {
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        val mediaPosition = fragment.findMediaPosition(item) ?: return
        val actionsFragment = MediaPositionActionsFragment().apply {
            arguments = bundleOf("MEDIA_POSITION_ARG" to mediaPosition)
        }
        fragment.router.addFragment(actionsFragment, R.id.guided_step_container)
    }
}
