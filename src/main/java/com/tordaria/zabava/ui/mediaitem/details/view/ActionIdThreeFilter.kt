package com.tordaria.zabava.ui.mediaitem.details.view

import r0.m.v.f

/**
 * True only for an f whose a equals 3. Null gives false.
 */
object ActionIdThreeFilter : (Any?) -> Boolean {
    override fun invoke(action: Any?): Boolean {
        return action is f && action.a == 3L
    }
}
