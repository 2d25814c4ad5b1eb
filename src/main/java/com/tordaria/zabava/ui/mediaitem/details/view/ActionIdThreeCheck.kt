package com.tordaria.zabava.ui.mediaitem.details.view

import r0.m.v.f

/**
 * Same test as ActionIdThreeFilter: an f whose a equals 3. Null gives false.
 */
object ActionIdThreeCheck : (Any?) -> Boolean {

	override fun invoke(it: Any?): Boolean {
		return it is f && it.a == 3L
	}
}
