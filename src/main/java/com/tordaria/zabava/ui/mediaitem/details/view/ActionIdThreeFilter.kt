package com.tordaria.zabava.ui.mediaitem.details.view

import androidx.leanback.widget.Action

/**
 * True only for an Action whose a equals 3. Null gives false.
 */
object ActionIdThreeFilter : (Any?) -> Boolean {
    override fun invoke(action: Any?): Boolean {
        return action is Action && action.id == 3L
    }
}
