/*
 * Guidance stylist whose only change is supplying the push_fragment layout.
 */
package com.tordaria.zabava.ui.push.view

import androidx.leanback.widget.GuidanceStylist
import ru.rt.video.app.tw.R

class PushLayoutProvider: GuidanceStylist() {

    override fun onProvideLayoutId() = R.layout.push_fragment
}
