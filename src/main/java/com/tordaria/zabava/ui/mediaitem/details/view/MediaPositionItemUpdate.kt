package com.tordaria.zabava.ui.mediaitem.details.view

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import ru.rt.video.app.networkdata.data.Episode

/**
 * Gives the episode of the request's content the new position data and re-binds it in [row];
 * every other item stays as it is.
 */
class MediaPositionItemUpdate(
    private val action: MediaPositionRowAction,
    private val row: ListRow
) : (Any, Int) -> Unit {

    override fun invoke(item: Any, index: Int) {
        if (item is Episode && item.id == action.request.contentId) {
            item.mediaPosition = action.data
            (row.adapter as? ArrayObjectAdapter)?.notifyArrayItemRangeChanged(index, 1)
        }
    }
}
