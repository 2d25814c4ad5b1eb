/*
 * Guidance stylist whose only change is to inflate filter_type_left_pane as the guided step's left
 * pane.
 */
package com.tordaria.zabava.ui.tvcard.channelandepgselect.view

import androidx.leanback.widget.GuidanceStylist

import ru.rt.video.app.tw.R

class FilterTypeRowPresenter : GuidanceStylist() {
    override fun onProvideLayoutId(): Int {
        return R.layout.filter_type_left_pane
    }
}
