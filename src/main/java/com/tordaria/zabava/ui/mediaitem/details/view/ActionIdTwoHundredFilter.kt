package com.tordaria.zabava.ui.mediaitem.details.view

import r0.m.v.t1

/**
 * True only for a t1 whose a() returns 200. Null gives false.
 */
object ActionIdTwoHundredFilter : (Any?) -> Boolean {
    override operator fun invoke(action: Any?): Boolean {
        return action is t1 && action.a() == 200L
    }
}
