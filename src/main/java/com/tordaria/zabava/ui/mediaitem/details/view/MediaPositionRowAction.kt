package com.tordaria.zabava.ui.mediaitem.details.view

import com.common.app.core.ui.utils.extensions.updateItems

import androidx.leanback.widget.ListRow

import ru.rt.video.app.networkdata.data.MediaPositionData
import ru.rt.video.app.networkdata.data.MediaPositionRequest

/**
 * Passes the request and position data into the item update for each matching action. Any action
 * that is not a ListRow is ignored.
 */
class MediaPositionRowAction(
    val request: MediaPositionRequest,
    val data: MediaPositionData
) : (Any) -> Unit {

	override fun invoke(action: Any) {
		if (action is ListRow) {
			// Only the items of the row with id 100 are updated
			if (action.id == 100L) {
				updateItems(action.adapter, MediaPositionItemUpdate(this, action))
			}
		}
	}
}
