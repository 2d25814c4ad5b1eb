package cards

import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import app.leanback.presenter.ContentClickHandler

/**
 * Card click listener of a screen that handles some items itself: [itemClickHandler] sees each
 * clicked item first and returns true when it took it; the others go to the shared
 * [ContentClickHandler], which opens them.
 */
class ItemViewClickedListener(private val contentClickHandler: ContentClickHandler) : OnItemViewClickedListener {

    var itemClickHandler: ((Any) -> Boolean)? = null

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder,
        item: Any,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        if (itemClickHandler?.invoke(item) == true) return
        contentClickHandler.onItemClicked(itemViewHolder, item, rowViewHolder, row)
    }

    /** Drops the screen's own handler, so the listener keeps no reference to the screen. */
    fun clear() {
        itemClickHandler = null
    }
}
