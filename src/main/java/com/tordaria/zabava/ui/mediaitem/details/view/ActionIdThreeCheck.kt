package com.tordaria.zabava.ui.mediaitem.details.view

import androidx.leanback.widget.Action

/**
 * Same test as ActionIdThreeFilter: an Action whose a equals 3. Null gives false.
 */
object ActionIdThreeCheck : (Any?) -> Boolean {

	override fun invoke(it: Any?): Boolean {
		return it is Action && it.id == 3L
	}
}
