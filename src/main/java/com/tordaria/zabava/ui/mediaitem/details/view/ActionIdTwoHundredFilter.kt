package com.tordaria.zabava.ui.mediaitem.details.view

import androidx.leanback.widget.ListRow

/**
 * True only for a ListRow whose a() returns 200. Null gives false.
 */
object ActionIdTwoHundredFilter : (Any?) -> Boolean {
    override operator fun invoke(action: Any?): Boolean {
        return action is ListRow && action.id == 200L
    }
}
